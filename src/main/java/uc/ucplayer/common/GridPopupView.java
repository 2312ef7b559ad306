/*
 * Shows a grid menu for an ActionMenu as a view that toggles between hidden and visible, with show
 * and hide animations. Opening first tells the owner's listener, then refreshes the
 * VisibleItemAdapter so the grid reflects item changes made in that callback. MENU toggles the
 * menu, BACK closes it, and centre or Enter clicks the selected cell. Any touch reaching the view
 * while it is open closes it.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;
import uc.ucplayer.R;

class GridPopupView extends LinearLayout
{
    private View contentView;
    LayoutInflater inflater;
    VisibleItemAdapter gridAdapter;
    private GridView gridView;
    private ImageView arrowView;
    private Animation showAnimation;
    private Animation hideAnimation;
    public int selectedPosition;
    final ActionMenu owner;

    public GridPopupView(final ActionMenu owner, Context context, int columns) {
        super(context);
        this.owner = owner;
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.alert_dialog_menu_layout, null);
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        this.requestLayout();
        gridView = (GridView)contentView.findViewById(R.id.gridview);
        gridAdapter = new VisibleItemAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(columns);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.menu_show);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.menu_hide);
    }

    /**
     * The animation is chosen from the visibility read before the change. Going from GONE plays
     * showAnimation, and any other starting state plays hideAnimation.
     */
    public void toggle() {
        int visibility = getVisibility();
        if (visibility == View.GONE) {
            // The adapter is refreshed only when a listener is set. Without one, earlier item
            // updates are not redrawn here.
            if (owner.listener != null) {
                owner.listener.onMenuOpen(owner);
                gridAdapter.notifyDataSetChanged();
            }
            setVisibility(View.VISIBLE);
            gridView.setFocusable(true);
            gridView.setFocusableInTouchMode(true);
            gridView.requestFocus();
            // Clears any selection left from the previous opening so the grid opens with no cell
            // chosen.
            if (gridView.getSelectedView() != null) {
                gridView.setSelection(-1);
                gridView.getSelectedView().clearFocus();
            }
        } else {
            setVisibility(View.GONE);
        }
        this.setAnimation(visibility == View.GONE ? showAnimation : hideAnimation);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only key-down events act. MENU toggles in either state, and BACK is consumed only
            // while the menu is open. Centre or Enter clicks the selected cell but still passes
            // the event on to super.
            if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
                toggle();
                return true;
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getVisibility() == View.VISIBLE) {
                toggle();
                return true;
            } else if ((event.getKeyCode() == KeyEvent.KEYCODE_DPAD_CENTER || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                    && getVisibility() == View.VISIBLE) {
                if (gridView.getSelectedView() != null) {
                    gridView.getSelectedView().performClick();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Sets visibility on every item whose index equals action, not just the first. It does not
     * notify the adapter, so the changes appear on the next refresh.
     */
    public void updateItemValue(int action, int value) {
        List items = gridAdapter.items;
        int count = items.size();
        for (int i=0; i < count; i++) {
            ViewState item = (ViewState)items.get(i);
            if (item.index == action) {
                item.visibility = value;
            } 
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (this.getVisibility() == View.VISIBLE) {
            this.toggle();
        }
        return super.onTouchEvent(event);
    }
}
