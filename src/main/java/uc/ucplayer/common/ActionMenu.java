/*
 * Shows a grid of menu items pinned to the bottom of the screen. The constructor creates a Dialog
 * only to borrow its Window settings. It then adds a hidden GridPopupView straight to the
 * WindowManager, using that window's layout attributes. Items are ViewState records appended to
 * the view's adapter list, which findItem scans. dismiss removes the view and clears menuView, so
 * it must be the last call on a menu.
 */
package uc.ucplayer.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.List;

public class ActionMenu {

    private Dialog dialog;
    private WindowManager windowManager;
    private Window window;
    private GridPopupView menuView;
    MenuListener listener; 
    EventHandler controller;
    private Context mContext;

    public ActionMenu(Context context, int orientation) {
        mContext = context;
        dialog = new Dialog(context);
        controller = new EventHandler(this);
        menuView = new GridPopupView(this, context, orientation);
        window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Passing 0 as the flags against this mask clears every bit the mask selects and sets
        // none.
        window.setFlags(0, 0x00010100);
        windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        window.setWindowManager(windowManager, null, null);
        window.setFormat(PixelFormat.RGBA_8888);
        
        android.view.WindowManager.LayoutParams windParams = window.getAttributes();
        windParams.height = LayoutParams.WRAP_CONTENT;
        menuView.setBackgroundColor(Color.TRANSPARENT);
        menuView.setVisibility(View.GONE);
        // The view is added with visibility GONE, so constructing the menu shows nothing on
        // screen.
        windowManager.addView(menuView, windParams);
    }

    /**
     * Scans the adapter list in order and returns the first item whose index equals idx, or null
     * when none matches. addItem accepts duplicate indices, so the earliest one added wins.
     */
    public ViewState findItem(int idx) {
        ViewState itemCustom = null;
        List items = menuView.gridAdapter.items;
        for (Iterator custIt = items.iterator(); custIt.hasNext();) {
            itemCustom = (ViewState) custIt.next();
            if (itemCustom.index == idx) {
                return itemCustom;
            }
        }
        return null;
    }
    
    public ViewState addItem(int idx, int titleId, int iconId) {
        String title = mContext.getResources().getString(titleId);
        return addItem(idx, title, iconId);
    }
    
    /**
     * Appends to the end of the adapter list without checking for an existing index. The returned
     * state can still be adjusted after the call.
     */
    public ViewState addItem(int idx, String title, int iconId) {
        ViewState state = new ViewState(this);
        state.index = idx;
        state.text = title;
        state.iconId = iconId;
        menuView.gridAdapter.items.add(state);
        return state;
    }

    public void setListener(MenuListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        if (menuView != null) {
            menuView.toggle();
        }
    }

    public void dismiss() {
        windowManager.removeView(menuView);
        menuView = null;
        window.closeAllPanels();
    }
}
