/*
 * Keeps a tree of selected paths under external storage and persists it as XML in the app's data
 * directory. loadTree reads or creates that file and hangs a root node, keyed by the storage path
 * without its leading slash, beneath this object. A childless node means a fully selected file or
 * directory, while a node with children means a partly selected directory. updatePath toggles one
 * path by calling getPathState and dispatching to addPath, removePath or removePathScanning, and
 * saveTree writes the tree back.
 */
package uc.ucplayer.common;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import uc.ucplayer.UcplayerApp;

public class FileTreeScanner extends TreeNode {
	
	public static final int STATE_MISSING = 0;
	public static final int STATE_EXISTS = 1;
	public static final int STATE_LEAF = 2;
	/**
	 * Static, so it is shared by all instances; refreshLists fills the name sets only when the
	 * last getPathState call ended in STATE_EXISTS.
	 */
	public static int lastState = STATE_MISSING;
	
	public String TREE_FILE_PATH = "/data/data/uc.ucplayer/ScanFileTree.xml";
	private Context mContext;
	/**
	 * Filled by refreshLists with cursor's childless children (leafNames) and its children that
	 * have children (dirNames); both sets are shared by all instances.
	 */
	public static HashSet leafNames = new HashSet();
	public static HashSet dirNames = new HashSet();
	public TreeNode cursor;
	private ArrayList filePaths = new ArrayList();
	/**
	 * Segment count of the storage root path; in a split path, the element at this index is
	 * replaced by the root key. The value is reloaded from the rootsize attribute.
	 */
	private int rootDepth = 1;
	
	public FileTreeScanner(String path) {
		super(path);
	}

	public FileTreeScanner(Context context) {
		super();
		mContext = context;
		TREE_FILE_PATH = context.getApplicationInfo().dataDir + "/ScanFileTree.xml";
	}
	
	public void buildTree(NodeList nodes, TreeNode parent){
        
        for(int i=0;i<nodes.getLength(); i++){
            Node node = nodes.item(i);
            if(node.getNodeType()==Node.ELEMENT_NODE){
                Element element = (Element)node;
                TreeNode lnode = new TreeNode(element.getAttribute("path"));
                lnode.parent = parent;
                parent.children.put(element.getAttribute("path"), lnode);
                this.buildTree(element.getChildNodes(), lnode);
            }           
        }
    }
	
	public void logPaths(TreeNode parent){
		Set set = parent.children.entrySet();
		Iterator iter = set.iterator();
        while(iter.hasNext()){
        	Entry entry = (Entry)iter.next();
        	Log.e("kke", "path:" + (String)entry.getKey());
        	this.logPaths((TreeNode)entry.getValue());
        }
	}
	
	/**
	 * Depth-first walk that records path plus key for each childless node and recurses into the
	 * others with the key and a slash appended, so a fully selected directory appears once, e.g.
	 * "/mnt/sdcard/Movies".
	 */
	public void collectFiles(TreeNode parent, String path) {
		Set set = parent.children.entrySet();
		Iterator iter = set.iterator();
        while(iter.hasNext()){
        	Entry entry = (Entry)iter.next();
        	if(((TreeNode)entry.getValue()).children.size() > 0) {
        		this.collectFiles((TreeNode)entry.getValue(), path + (String)entry.getKey() + "/");
        	} else {
        		filePaths.add(path + (String)entry.getKey());
        	}
        }
	}
	
	public ArrayList getFileList() {
		filePaths.clear();
		if(children.size() > 0) {
			this.collectFiles(this, "/");
		}
		return filePaths;
	}
	
	public void loadTree(){
		File xmlFile = new File(TREE_FILE_PATH);
		
		// Example: "/mnt/sdcard" becomes "mnt/sdcard" with rootDepth 2; a readable stored file's
		// attributes override both.
		String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		if(rootPath == null || rootPath.equals("")) {
			return;
		}
		if(rootPath.startsWith("/")) {
			rootPath = rootPath.substring(1);
		}
		rootDepth = rootPath.split("/").length;
		name = rootPath;
		
		if(!xmlFile.exists()) {
			String defaultXml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><sdcard path=\"" + escapeXml(rootPath) + "\" rootsize=\"" + rootDepth +"\"></sdcard>";
			Utils.writeBytes(TREE_FILE_PATH, defaultXml.getBytes(), false);
			xmlFile = new File(TREE_FILE_PATH);
		}
		
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder documentBuilder = null;
		Document document = null;
		try {
			documentBuilder = documentBuilderFactory.newDocumentBuilder();
			document = documentBuilder.parse(xmlFile);
		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (SAXException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if(document != null) {
			NodeList nodeList = document.getChildNodes();
			int length = nodeList.getLength();

			/** get root path and depth stored in the file
			 */
			if(length > 0) {
				// The document's first child is taken as the root element; its path becomes this
				// node's name, and a non-numeric rootsize keeps the depth computed above.
				Element element = (Element) nodeList.item(0);
				String attValue = element.getAttribute("path");
				if(attValue.equals("")) {
					return;
				}
				name = attValue;
				try {
					rootDepth = Integer.parseInt(element.getAttribute("rootsize"));
				} catch (Exception e) {
					;
				}
			}
			
			// Passing the document's children makes the root element itself a child of this node,
			// keyed by its path.
			this.buildTree(nodeList, this);
		}
	}
	
	public void logTree() {
		logPaths(this);
	}
	/* @brief refresh leaf & dir name list by current parent path
	*/
	public void refreshLists() {
		
		leafNames.clear();
		dirNames.clear();
		
		// cursor is whatever the previous getPathState or update call left, so getPathState must
		// be called on the directory first; any other state leaves both sets empty.
		if(lastState != STATE_EXISTS || cursor.children.size() == 0) {
			return;
		}

		Set set = cursor.children.entrySet();
		Iterator iter = set.iterator();
        while(iter.hasNext()){
        	Entry entry = (Entry)iter.next();
        	TreeNode node = (TreeNode)entry.getValue();
        	if(node.children.size() > 0) {
        		dirNames.add(node.name);
        	} else {
        		leafNames.add(node.name);
        	}
        }
	}
	
	public void saveTree() {
		String str = this.buildXml(this);
		str = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + str;
		Utils.writeBytes(TREE_FILE_PATH, str.getBytes(), false);
	}
	
	/**
	 * Emits one nested <d> element per child and adds rootsize only on the root key, e.g. <d
	 * path="mnt/sdcard" rootsize="2"><d path="Movies"></d></d>, which loadTree reads back.
	 */
	public String buildXml(TreeNode parent) {
		String str = "";
		Set set = parent.children.entrySet();
		Iterator iter = set.iterator();
        while(iter.hasNext()){
        	Entry entry = (Entry)iter.next();
        	if(((String)entry.getKey()).equals(this.name)) {
        		str += "<d path=\""+escapeXml((String)entry.getKey())+"\" rootsize=\"" + rootDepth + "\">";
        	} else {
        		str += "<d path=\""+escapeXml((String)entry.getKey())+"\">";
        	}
        	str += this.buildXml((TreeNode) entry.getValue());
        	str += "</d>";
        }
        return str;
	}
	
	// escapes characters that would break a double-quoted XML attribute value
	private static String escapeXml(String value) {
		// Ampersands are replaced first so the entities produced by the later replacements are not
		// escaped again.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}
	
	/**
	 * Carves a path out of a fully selected node. While walking down, each level that lacks the
	 * next segment is filled from disk with its visible directories and video files as childless
	 * nodes. The target is then removed and emptied ancestors are pruned. Example: with Movies
	 * childless, removing "/mnt/sdcard/Movies/a.mp4" lists "/mnt/sdcard/Movies/" into Movies and
	 * drops a.mp4, so its siblings stay selected.
	 */
	public boolean removePathScanning(String path) {
		String[] paths = path.split("/");
		
		if(paths.length <= rootDepth) {
			return true;
		} else {
			// Example: "/mnt/sdcard/Movies/a.mp4" splits into "", "mnt", "sdcard", "Movies",
			// "a.mp4"; with rootDepth 2, element 2 becomes "mnt/sdcard", and the leading empty
			// element keeps the later indexes aligned.
			paths[rootDepth] = this.name;			
		}
		
		cursor = this;
		String newNodeDepth = "/";
		for(int i=rootDepth; i<paths.length; i++) {
			if(!cursor.children.containsKey(paths[i])) {
				File sub[] = new File(newNodeDepth).listFiles();
				for(int j=0; j<sub.length; j++) {
					if(!sub[j].isHidden() && (sub[j].isDirectory() || UcplayerApp.isVideoFile(mContext, sub[j]))) {
						TreeNode newNode = new TreeNode(sub[j].getName());
						newNode.parent = cursor;
						cursor.children.put(sub[j].getName(), newNode);
					}
				}
			}
			cursor = (TreeNode)cursor.children.get(paths[i]);
			if(cursor == null) {
				return false;
			}
			newNodeDepth += paths[i] + "/";
		}
		
		
		TreeNode parent = null;
		do {
			parent = cursor.parent;
			parent.children.remove(cursor.name);
			cursor = parent;
		} while(cursor.children.size() == 0 && !cursor.equals(this));
		
		return true;
	}
	
	/**
	 * Used for partly selected directories. Like removePathScanning, ancestors left empty are
	 * removed too, stopping at this root, so none of them reads as fully selected.
	 */
	public boolean removePath(String path) {
		String[] paths = path.split("/");
		
		if(paths.length <= rootDepth) {
			return true;
		} else {
			paths[rootDepth] = this.name;			
		}
		
		int i = 0;
		cursor = this;
		// Stops at the target's parent; when the path names the root key itself, the loop is
		// skipped and the root child is removed from this node.
		for(i=rootDepth; i<paths.length - 1; i++) {
			cursor = (TreeNode)cursor.children.get(paths[i]);
			if(cursor == null) {
				return false;
			}
		}
		cursor.children.remove(paths[i]);
		while(cursor.children.size() == 0 && !cursor.equals(this)) {
			cursor.parent.children.remove(cursor.name);
			cursor = cursor.parent;
		}
		
		return true;
	}
	
	/* @brief add a path into the tree
	 * @usage a parent whose visible entries are all added as leaves is collapsed into a single leaf
	 */
	public boolean addPath(String path) {
		String[] paths = path.split("/");
		
		if(paths.length <= rootDepth) {
			return true;
		} else {
			paths[rootDepth] = this.name;			
		}
		
		int i = 0;
		String newNodeDepth = "/";
		cursor = this;
		// Creates any missing node along the path, leaving cursor at the target's parent and
		// newNodeDepth at that directory, e.g. "/mnt/sdcard/Movies/".
		for(i=rootDepth; i<paths.length; i++) {
			if(!cursor.children.containsKey(paths[i])) {
				TreeNode newNode = new TreeNode(paths[i]);
				newNode.parent = cursor;
				cursor.children.put(paths[i], newNode);
			}
			if(i<paths.length-1) {
				cursor = (TreeNode)cursor.children.get(paths[i]);
				newNodeDepth += paths[i] + "/";
			}
			
			if(cursor == null) {
				return false;
			}
		}
		
		// Walks up from the target's parent to the root node. A level whose visible directories
		// and video files on disk all exist as childless nodes collapses into a single childless
		// node, and the walk stops at the first level that does not qualify.
		for(int k = paths.length-2; k > rootDepth-1; k--) {
			boolean canMergeParent = true;
			File sub[] = new File(newNodeDepth).listFiles();
			for(int j=0; j<sub.length; j++) {
				if(!sub[j].isHidden() && (sub[j].isDirectory() || UcplayerApp.isVideoFile(mContext, sub[j]))) {
					if(!cursor.children.containsKey(sub[j].getName())) {
						canMergeParent = false;
						break;
					} else {
						if(!((TreeNode)(cursor.children.get(sub[j].getName()))).children.isEmpty()) {
							canMergeParent = false;
							break;
						}
					}
				}
			}
			if(canMergeParent) {
				cursor.children.clear();
				cursor = cursor.parent;
			} else {
				break;
			}
			// Drops the last segment to match cursor's new level, e.g. "/mnt/sdcard/Movies/"
			// becomes "/mnt/sdcard/".
			newNodeDepth = newNodeDepth.substring(0, newNodeDepth.substring(0, newNodeDepth.length() - 1).lastIndexOf("/") + 1);
		}
		return true;
	}
	
	/**
	 * A missing path is added and a partly selected directory is removed; a path at or inside a
	 * fully selected node is carved out by removePathScanning.
	 */
	public boolean updatePath(String path) {
		int ret = this.getPathState(path);
		switch(ret) {
		case STATE_MISSING:
			return addPath(path);
		case STATE_EXISTS:
			return removePath(path);
		case STATE_LEAF:
			return removePathScanning(path);
		default:
				;
		}
		return false;
	}
	
	public int getPathState(String path) {
		String[] paths = path.split("/");
		
		if(paths.length <= rootDepth) {
			return lastState; // incompatible path
		} else {
			paths[rootDepth] = this.name;			
		}
		
		cursor = this;
		lastState = STATE_EXISTS;
		for(int i=rootDepth; i<paths.length; i++) {
			// Reaching a childless node before the last segment means an ancestor is fully
			// selected, so the path counts as STATE_LEAF.
			if((cursor.children.size() == 0) && (!cursor.equals(this))) {
				lastState = STATE_LEAF;
				break;
			}
			
			boolean contained = false;
			if(cursor.children.containsKey(paths[i])) {
				cursor = (TreeNode)cursor.children.get(paths[i]);
				contained = true;
			}
			if(!contained) {
				lastState = STATE_MISSING;
				break;
			}
		}
		
		if(lastState == STATE_EXISTS) {
			if(cursor.children.size() == 0) {
				lastState = STATE_LEAF;
			}
		}
		
		return lastState;
	}
}
