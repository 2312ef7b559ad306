package uc.ucplayer.common;

import android.view.View;

/**
 * 对应菜单项的状态
 */
public class ViewState {
    final ActionMenu owner; // 所属的菜单项

    public int index;
    
    public String text;

    public int iconId;
	/**
	 * 是否可用.
	 */
	public boolean enabled;
    /** 0: VISIBLE; 8: GONE.*/
    public int visibility;
	public ViewState(final ActionMenu owner) {
        this.owner = owner;

        this.index = 0;
        this.text = "";
        this.iconId = 0;
        this.visibility = View.VISIBLE;
        this.enabled = true;
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void setVisible(final boolean visible) {
        // INVISIBLE is never used, so a hidden item gives up its space.
        this.visibility = visible? View.VISIBLE : View.GONE;
    }
}
