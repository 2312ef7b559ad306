/*
 * Assembles a DeviceInfo from nine optional string fields, filled by decoding protobuf wire data,
 * by copying the present fields of another DeviceInfo, or by chained setter calls. Every setter
 * rejects null with NullPointerException, then writes the value and its presence flag straight
 * into the held message, which the getters and has-methods read back. build checks isInitialized
 * on that message, returns it and drops the reference, so the builder is spent afterwards and
 * further use of the accessors throws NullPointerException.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class DeviceInfoBuilder extends Message.Builder {
    private DeviceInfo info;
    private DeviceInfoBuilder() {}
    static DeviceInfoBuilder create() {
        DeviceInfoBuilder builder = new DeviceInfoBuilder();
        builder.info = new DeviceInfo();
        return builder;
    }
    
    
    /**
     * Build the message.  The message should have all required fields set.  After
     * {@code build()} is called, the builder is no longer valid and can no longer
     * be used to build another message.
     */
    @Override
    public DeviceInfo build() {
        // Skipped when info is already null, so calling build a second time returns null rather
        // than throwing.
        if (info != null && !isInitialized()) {
            throw new RuntimeException("builder has not initialized");
        }
        DeviceInfo returnMe = info;
        // Clearing the field keeps the returned message from being changed through this builder.
        info = null;
        return returnMe;
    }

    /**
     * Each getter and has-method forwards to the held DeviceInfo, so they work only until build is
     * called.
     */
    public String getBID() {
        return info.getBID();
    }
    public String getBSEQ() {
        return info.getBSEQ();
    }
    public String getIAPN() {
        return info.getIAPN();
    }
    public String getIMEI() {
        return info.getIMEI();
    }
    public String getMPT() {
        return info.getMPT();
    }
    public String getPFID() {
        return info.getPFID();
    }
    public String getSN() {
        return info.getSN();
    }
    public String getTFT() {
        return info.getTFT();
    }
    public String getVER() {
        return info.getVER();
    }
    public boolean hasBID() {
        return info.hasBID();
    }
    public boolean hasBSEQ() {
        return info.hasBSEQ();
    }
    public boolean hasIAPN() {
        return info.hasIAPN();
    }
    public boolean hasIMEI() {
        return info.hasIMEI();
    }
    public boolean hasMPT() {
        return info.hasMPT();
    }
    public boolean hasPFID() {
        return info.hasPFID();
    }
    public boolean hasSN() {
        return info.hasSN();
    }
    public boolean hasTFT() {
        return info.hasTFT();
    }
    public boolean hasVER() {
        return info.hasVER();
    }
    /**
     * Return whether this message is initialized.
     */
    @Override
    public boolean isInitialized() {
        // Delegates to the held DeviceInfo, whose own rules decide which fields count as required.
        return info.isInitialized();
    }


    @Override
    public DeviceInfoBuilder mergeFrom(
            CodedInputStream input) throws IOException {
        // Each tag is field number times 8 plus wire type 2 for length-delimited strings: 10 is
        // field 1 (IMEI), 18 is field 2 (SN), and so on up to 74, which is 9*8+2, for field 9
        // (IAPN).
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Tag 0 means the stream is exhausted and ends the loop.
                    return this;
                case 10:
                    setIMEI(input.readString());
                    break;
                case 18:
                    setSN(input.readString());
                    break;
                case 26:
                    setVER(input.readString());
                    break;
                case 34:
                    setBID(input.readString());
                    break;
                case 42:
                    setPFID(input.readString());
                    break;
                case 50:
                    setBSEQ(input.readString());
                    break;
                case 58:
                    setMPT(input.readString());
                    break;
                case 66:
                    setTFT(input.readString());
                    break;
                case 74:
                    setIAPN(input.readString());
                    break;
                default:
                    // Any tag outside the nine string fields fails the parse instead of being
                    // skipped, even a known field number with another wire type, such as 8 for
                    // field 1 as a varint.
                    throw new InvalidProtocolBufferException("tag is : " + tag);
                }
            } 
        }

        /**
         * Copies only the fields present in other, in field-number order; each copied value
         * replaces what the builder held, and absent fields keep theirs.
         */
        public DeviceInfoBuilder mergeFrom(DeviceInfo other) {
            if (other.hasIMEI()) {
                setIMEI(other.getIMEI());
            }
            if (other.hasSN()) {
                setSN(other.getSN());
            }
            if (other.hasVER()) {
                setVER(other.getVER());
            }
            if (other.hasBID()) {
                setBID(other.getBID());
            }
            if (other.hasPFID()) {
                setPFID(other.getPFID());
            }
            if (other.hasBSEQ()) {
                setBSEQ(other.getBSEQ());
            }
            if (other.hasMPT()) {
                setMPT(other.getMPT());
            }
            if (other.hasTFT()) {
                setTFT(other.getTFT());
            }
            if (other.hasIAPN()) {
                setIAPN(other.getIAPN());
            }
            return this;
        }
        
        /**
         * All nine setters follow this pattern: a null value throws before any state changes, so a
         * presence flag is never set without its value.
         */
        public DeviceInfoBuilder setBID(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasBidField = true;
            info.bid = value;
            return this;
        }
        public DeviceInfoBuilder setBSEQ(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasBseqField = true;
            info.bseq = value;
            return this;
        }
        public DeviceInfoBuilder setIAPN(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasIapnField = true;
            info.iapn = value;
            return this;
        }
        public DeviceInfoBuilder setIMEI(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasImeiField = true;
            info.imei = value;
            return this;
        }
        public DeviceInfoBuilder setMPT(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasMptField = true;
            info.mpt = value;
            return this;
        }
        public DeviceInfoBuilder setPFID(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasPfidField = true;
            info.pfid = value;
            return this;
        }
        public DeviceInfoBuilder setSN(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasSnField = true;
            info.sn = value;
            return this;
        }
        public DeviceInfoBuilder setTFT(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasTftField = true;
            info.tft = value;
            return this;
        }
        public DeviceInfoBuilder setVER(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            info.hasVerField = true;
            info.ver = value;
            return this;
        }
     
}
