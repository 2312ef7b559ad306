/*
 * Named node with a parent link and a raw HashMap of children.
 */
package uc.ucplayer.common;

import java.util.HashMap;

public class TreeNode {
    /**
     * Nothing here adds to this map or sets a child's parent; callers keep both in step.
     */
    public HashMap children = new HashMap();
    public TreeNode parent;
    protected String name;

    public TreeNode() {
        this.name = "";
    }

    public TreeNode(String pName) {
        this.name = pName;
    }

    public void setName(String pName) {
        this.name = pName;
    }

    public String getName() {
        return this.name;
    }
}
