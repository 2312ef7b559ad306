/*
 * Collects a dialog's title, body, buttons and size through chained setters; create() then
 * inflates common_dialog into a CustomDialog and shows, hides or replaces its regions to match.
 * The body is chosen in priority order: single-choice item list, then custom view, then message
 * text, otherwise hidden. Buttons share the dialog's click listener, and each listener is packed
 * into a handler Message. Dividers are hidden according to which buttons exist. setCancelable
 * writes a static flag on CustomDialog, which every new builder resets to true.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import uc.ucplayer.R;

public class DialogBuilder {
    private Context mContext;
    
    /**
     * 0 means create() falls back to R.style.CustomDialog.
     */
    private int mTheme;

    /**
     * Applied only to the title text, not to the body.
     */
    private int mGravity;

    /**
     * Width and height apply only to the item list or custom view; the message view keeps its
     * layout's own size.
     */
    private int mWidth;
    
    private int mHeight;

    private CharSequence mTitle;
  
    private CharSequence mMessage;

    private CharSequence mNegativeText;

    private CharSequence mNeutralText;

    private CharSequence mPositiveText;

    /**
     * Ignored by create() when items are set, because the list takes priority.
     */
    private View mCustomView;

    private CharSequence[] mItems;
    
    /**
     * Index that create() marks checked and scrolls to in the list.
     */
    private int mCheckedItem;
    /**
     * Only the single-choice setters exist, and they set this to true; when it is false, create()
     * passes a null adapter.
     */
    private boolean mIsSingleChoice;
    private boolean mUseCustomListLayout;

    private DialogInterface.OnClickListener mNegativeListener;
    private DialogInterface.OnClickListener mNeutralListener;
    private DialogInterface.OnClickListener mPositiveListener;
    /**
     * Not private, unlike the button listeners; create() hands this builder to ItemClickAdapter
     * along with the dialog.
     */
    DialogInterface.OnClickListener mItemsListener;

    private boolean mHasItems;
    private boolean mHasMessage;
    /**
     * setView never sets this flag; create() derives it from mCustomView being non-null, and
     * mHasButtons likewise from the button texts.
     */
    private boolean mHasCustomView;
    private boolean mHasButtons;

    public DialogBuilder(Context context) {
        // Theme 0 makes create() use the default CustomDialog style.
        this(context, 0);
    }

    public DialogBuilder(Context context, int theme) {
        mContext = context;
        mTheme = theme;
        mUseCustomListLayout = true;
        mHasItems = false;
        mHasMessage = false;
        mHasCustomView = false;
        mHasButtons = false;
        // allowKeyDefault is a static field on CustomDialog, so its value is shared rather than held
        // per builder. Each new builder resets it to true.
        CustomDialog.allowKeyDefault = true;
        mGravity = Gravity.CENTER_HORIZONTAL;
        mHeight = ViewGroup.LayoutParams.FILL_PARENT;
        // Default width comes from a dimension resource, truncated from float to int; height
        // defaults to filling the parent.
        mWidth = (int)(mContext.getResources().getDimension(R.dimen.setting_dialog_width));
    }
    
    public DialogBuilder setTitle(int titleId) {
        mTitle = mContext.getText(titleId);
        return this;
    }

    public DialogBuilder setGravity(int gravity) {
        mGravity = gravity;
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        mMessage = message;
        mHasMessage = true;
        return this;
    }

    /**
     * Unlike setMessage, this sets no flag; create() checks mCustomView directly and skips it when
     * items are present.
     */
    public DialogBuilder setView(View view) {
        mCustomView = view;
        return this;
    }

    public DialogBuilder setSingleChoiceItems(int itemsId, int checkedItem,
            DialogInterface.OnClickListener l) {
        // Loads the labels from a string-array resource through this builder's context at call
        // time.
        mItems = mContext.getResources().getTextArray(itemsId);
        mItemsListener = l;
        mCheckedItem = checkedItem;
        mIsSingleChoice = true;
        mHasItems = true;
        return this;
    }
    
    public DialogBuilder setSingleChoiceItems(CharSequence[] items, int checkedItem,
            DialogInterface.OnClickListener l) {
        mItems = items;
        mItemsListener = l;
        mCheckedItem = checkedItem;
        mIsSingleChoice = true;
        mHasItems = true;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId,
            final DialogInterface.OnClickListener listener) {
        mPositiveText = mContext.getText(textId);
        mPositiveListener = listener;
        return this;
    }

    public DialogBuilder setPositiveButton(CharSequence text,
            final DialogInterface.OnClickListener listener) {
        mPositiveText = text;
        mPositiveListener = listener;
        return this;
    }

    public DialogBuilder setNeutralButton(int textId,
            final DialogInterface.OnClickListener listener) {
        mNeutralText = mContext.getText(textId);
        mNeutralListener = listener;
        return this;
    }

    public DialogBuilder setNeutralButton(CharSequence text,
            final DialogInterface.OnClickListener listener) {
        mNeutralText = text;
        mNeutralListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId,
            final DialogInterface.OnClickListener listener) {
        mNegativeText = mContext.getText(textId);
        mNegativeListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(CharSequence text,
            final DialogInterface.OnClickListener listener) {
        mNegativeText = text;
        mNegativeListener = listener;
        return this;
    }
    
    /**
     * Takes pixel values or ViewGroup.LayoutParams constants, and affects only a list or
     * custom-view body.
     */
    public DialogBuilder setLayoutSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        // The flag is static, so the value is shared rather than held per dialog until the next
        // builder resets it to true.
        CustomDialog.allowKeyDefault = cancelable;
        return this;
    }
    /**
     * true uses control_bar_select_dialog_item rows and false the platform simple_list_item_1
     * rows; the default is true.
     */
    public DialogBuilder setCustomListLayout(boolean isCustom) {
        mUseCustomListLayout = isCustom;
        return this;
    }

    public CustomDialog create() {
        final CustomDialog dialog = new CustomDialog(
                mContext, mTheme != 0 ? mTheme : R.style.CustomDialog);
        LayoutInflater inflater = dialog.getWindow().getLayoutInflater();
        // Window features must be requested before content is added, so this precedes
        // addContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);        
        dialog.addContentView(inflater.inflate(
            R.layout.common_dialog, null), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mTitle != null) {
            TextView title = (TextView)dialog.findViewById(R.id.dialog_title);
            title.setText(mTitle);
            title.setGravity(mGravity);
            Resources res = mContext.getResources();
            BitmapDrawable bd;
            // The title background bitmap is tiled in both directions, so it fills the title bar
            // at any width.
            Bitmap image = BitmapFactory.decodeResource(res, R.drawable.common_dialog_title);
            bd = new BitmapDrawable(image);
            bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            dialog.findViewById(R.id.item_title).setBackgroundDrawable(bd);
        } else {
            // With no title, both the title container and the item_title strip are removed from
            // the layout.
            dialog.findViewById(R.id.title_container).setVisibility(View.GONE);
            dialog.findViewById(R.id.item_title).setVisibility(View.GONE);
        }
        LinearLayout inner_layout = (LinearLayout)dialog.findViewById(R.id.inner_layout);
        ScrollView content_container = (ScrollView)dialog.findViewById(R.id.content_container);
        if (mHasItems) {
            // The list replaces the scroll container entirely, so a message or custom view set
            // alongside items is not shown.
            inner_layout.removeView(content_container);
            int layout = mUseCustomListLayout ? R.layout.control_bar_select_dialog_item : android.R.layout.simple_list_item_1;
            ListView lv = new ListView(mContext);
            ListAdapter adapter = mIsSingleChoice ? new ArrayAdapter<CharSequence>(
                    mContext, layout, android.R.id.text1, mItems) : null;            
            lv.setChoiceMode(mIsSingleChoice ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
            lv.setAdapter(adapter);
            // Checks and scrolls to the index passed with the items.
            lv.setItemChecked(mCheckedItem, true);
            lv.setSelection(mCheckedItem);
            lv.setCacheColorHint(mContext.getResources().getColor(R.drawable.translucent_background));
            lv.setSelector(R.drawable.dialog_blue_select);
            // ItemClickAdapter receives both this builder and the dialog to handle item taps.
            lv.setOnItemClickListener(new ItemClickAdapter(this, dialog));
            inner_layout.addView(lv, 
                new ViewGroup.LayoutParams(mWidth, mHeight));
        } else {
            // Only reached when no items are set; a custom view then replaces the scroll
            // container, just as a list would.
            mHasCustomView = mCustomView != null ? true : false;
            if (mHasCustomView){
                inner_layout.removeView(content_container);
                inner_layout.addView(mCustomView, 
                    new ViewGroup.LayoutParams(mWidth, mHeight));
            } else if (mHasMessage){
                // The message goes into the TextView inside the retained scroll container, so long
                // text can scroll.
                TextView msgView = (TextView)inner_layout.findViewById(R.id.message);
                msgView.setText(mMessage);
            } else {
                // With no items, view or message, the whole inner layout is hidden.
                inner_layout.setVisibility(View.GONE);
            }
        }
        // The footer appears if any button text is set; a listener given without text is not used.
        mHasButtons = (mPositiveText != null) || (mNegativeText != null) || (mNeutralText != null) ? true : false;
        LinearLayout footer
                = (LinearLayout)dialog.findViewById(R.id.footer_layout);
        if (mHasButtons) {
            Button btn;
            // Button references are stored on the dialog so that its shared click listener can
            // tell the buttons apart.
            dialog.positiveButton = (Button)dialog.findViewById(R.id.positive_button);
            dialog.negativeButton = (Button)dialog.findViewById(R.id.negative_button);
            dialog.neutralButton = (Button)dialog.findViewById(R.id.neutral_button);
            LinearLayout footerUnderline1 = (LinearLayout)dialog.findViewById(R.id.footer_underline_1);
            LinearLayout footerDivider1 = (LinearLayout)dialog.findViewById(R.id.footer_divider1);
            LinearLayout footerDivider2 = (LinearLayout)dialog.findViewById(R.id.footer_divider2);
            LinearLayout footerUnderline2 = (LinearLayout)dialog.findViewById(R.id.footer_underline_2);
            btn = dialog.positiveButton;
            if (mPositiveText != null) {
                btn.setText(mPositiveText);
                // The handler Message holds the button constant and the listener, and it is built
                // only when a listener was given.
                btn.setOnClickListener(dialog.buttonClickListener);
                if (mPositiveListener != null) {
                    dialog.positiveMessage =
                        dialog.handler.obtainMessage(DialogInterface.BUTTON_POSITIVE, mPositiveListener);
                }
            } else {
                btn.setVisibility(View.GONE);
            }
            btn = dialog.negativeButton;
            if (mNegativeText != null) {
                btn.setText(mNegativeText);
                btn.setOnClickListener(dialog.buttonClickListener);
                if (mNegativeListener != null) {
                    dialog.negativeMessage =
                        dialog.handler.obtainMessage(DialogInterface.BUTTON_NEGATIVE, mNegativeListener);
                }
             } else {
                btn.setVisibility(View.GONE);
            }
            btn = dialog.neutralButton;
            if (mNeutralText != null) {
                btn.setText(mNeutralText);
                btn.setOnClickListener(dialog.buttonClickListener);
                if (mNeutralListener != null) {
                    dialog.neutralMessage =
                        dialog.handler.obtainMessage(DialogInterface.BUTTON_NEUTRAL, mNeutralListener);
                }
             } else {
                btn.setVisibility(View.GONE);
             }
            // Divider example: negative and neutral without positive hides footerDivider1;
            // positive and neutral without negative hides footerDivider2; neutral alone hides
            // both; all three keep both.
            if (mNeutralText != null) {
                if (mPositiveText != null || mNegativeText != null) {
                    if (mPositiveText == null && mNegativeText != null) {
                        footerDivider1.setVisibility(View.GONE);
                    } else if (mPositiveText != null && mNegativeText == null) {
                        footerDivider2.setVisibility(View.GONE);
                    }
                } else {
                    footerDivider1.setVisibility(View.GONE);
                    footerDivider2.setVisibility(View.GONE);
                }
            } else {
                // Without a neutral button, both dividers stay only when positive and negative are
                // both set.
                if (mPositiveText == null || mNegativeText == null) {
                    footerDivider1.setVisibility(View.GONE);
                    footerDivider2.setVisibility(View.GONE);
                }
             }
        } else {
            // With no button texts, the whole footer is hidden.
            footer.setVisibility(View.GONE);
        }
        return dialog;
    }

    /**
     * Returns the shown dialog so that the caller can dismiss it later.
     */
    public CustomDialog show() {
        CustomDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
