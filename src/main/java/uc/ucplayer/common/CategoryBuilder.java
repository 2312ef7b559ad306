/*
 * Accumulates fields into one CatalogItem and hands it over from build, after which the builder no
 * longer holds it. Each setter writes the item's package-private value and its presence flag
 * together, so has*() turns true even for a value of 0. mergeFrom(CodedInputStream) feeds protobuf
 * wire tags into those setters until the stream reports tag 0. mergeFrom(CatalogItem) copies only
 * the fields the other item has set.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.ByteString;
import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CategoryBuilder extends Message.Builder {
    private CatalogItem category;

    private CategoryBuilder() {
    }

    /**
     * Only in-class way to get an instance, since the constructor is private; it always starts
     * with a fresh, empty CatalogItem.
     */
    static CategoryBuilder create() {
        CategoryBuilder builder = new CategoryBuilder();
        builder.category = new CatalogItem();
        return builder;
    }

    @Override
    public boolean isInitialized() {
        return this.category.isInitialized();
    }

    @Override
    public CatalogItem build() {
        // When category is already null because build ran before, this check is skipped and null
        // is returned instead of an exception.
        if ((this.category != null) && (!isInitialized())) {
            throw new RuntimeException("builder has not initialized");
        }
        CatalogItem returnMe = this.category;
        // Drops the reference so later setter calls cannot change the returned item; they throw
        // NullPointerException instead.
        this.category = null;
        return returnMe;
    }

    public boolean hasPARENT() {
        return this.category.hasPARENT();
    }

    public int getPARENT() {
        return this.category.getPARENT();
    }

    public CategoryBuilder setPARENT(int value) {
        this.category.parentSet = true;
        this.category.parent = value;
        return this;
    }

    public boolean hasID() {
        return this.category.hasID();
    }

    public int getID() {
        return this.category.getID();
    }

    public CategoryBuilder setID(int value) {
        this.category.idSet = true;
        this.category.id = value;
        return this;
    }

    public boolean hasNAME() {
        return this.category.hasNAME();
    }

    public String getNAME() {
        return this.category.getNAME();
    }

    public CategoryBuilder setNAME(String value) {
        // Null is rejected up front so hasNAME never reports true alongside a null value.
        if (value == null) {
            throw new NullPointerException();
        }
        this.category.nameSet = true;
        this.category.name = value;
        return this;
    }

    public boolean hasPIC() {
        return this.category.hasPIC();
    }

    public ByteString getPIC() {
        return this.category.getPIC();
    }

    public CategoryBuilder setPIC(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.category.picSet = true;
        this.category.pic = value;
        return this;
    }

    public boolean hasISPLAYLIST() {
        return this.category.hasISPLAYLIST();
    }

    public int getISPLAYLIST() {
        return this.category.getISPLAYLIST();
    }

    public CategoryBuilder setISPLAYLIST(int value) {
        this.category.isPlaylistSet = true;
        this.category.isPlaylist = value;
        return this;
    }

    public boolean hasPAGEURL() {
        return this.category.hasPAGEURL();
    }

    public String getPAGEURL() {
        return this.category.getPAGEURL();
    }

    public CategoryBuilder setPAGEURL(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.category.pageUrlSet = true;
        this.category.pageUrl = value;
        return this;
    }

    @Override
    public CategoryBuilder mergeFrom(CodedInputStream input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are (field number << 3) | wire type: 8, 16 and 40 are varint fields 1, 2 and 5;
            // 26, 34 and 50 are length-delimited fields 3, 4 and 6. A repeated tag overwrites the
            // earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    setPARENT(input.readInt32());
                    break;
                case 16:
                    setID(input.readInt32());
                    break;
                case 26:
                    setNAME(input.readString());
                    break;
                case 34:
                    setPIC(input.readBytes());
                    break;
                case 40:
                    setISPLAYLIST(input.readInt32());
                    break;
                case 50:
                    setPAGEURL(input.readString());
                    break;
                // Unknown fields are not skipped: any other tag aborts the whole merge, and fields
                // read before it stay set.
                default:
                    throw new InvalidProtocolBufferException("tag is : " + tag);
            }

        }
    }

    /**
     * Fields the other item lacks keep this builder's current values; for example, merging an item
     * with only NAME set changes just NAME.
     */
    public CategoryBuilder mergeFrom(CatalogItem other) {
        if (other.hasPARENT()) {
            setPARENT(other.getPARENT());
        }
        if (other.hasID()) {
            setID(other.getID());
        }
        if (other.hasNAME()) {
            setNAME(other.getNAME());
        }
        if (other.hasPIC()) {
            setPIC(other.getPIC());
        }
        if (other.hasISPLAYLIST()) {
            setISPLAYLIST(other.getISPLAYLIST());
        }
        if (other.hasPAGEURL()) {
            setPAGEURL(other.getPAGEURL());
        }
        return this;
    }
}
