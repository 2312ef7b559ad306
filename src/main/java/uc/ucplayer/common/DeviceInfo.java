/*
 * Holds a protocol-buffer record of nine optional string fields, numbered 1 to 9, each paired with
 * a package-private presence flag. Sizing and writing both visit the fields in field-number order,
 * not declaration order, and skip any field whose flag is clear. As a result, an unset field and
 * one explicitly set to the empty string encode differently. The computed size is cached in
 * memoizedSize after the first call.
 */
package uc.ucplayer.common;

import java.io.IOException;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.CodedOutputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class DeviceInfo extends Message {
	public static final int BID_FIELD_NUMBER = 4;
	public static final int BSEQ_FIELD_NUMBER = 6;
	public static final int IAPN_FIELD_NUMBER = 9;
	public static final int IMEI_FIELD_NUMBER = 1;
	public static final int MPT_FIELD_NUMBER = 7;
	public static final int PFID_FIELD_NUMBER = 5;
	public static final int SN_FIELD_NUMBER = 2;
	public static final int TFT_FIELD_NUMBER = 8;
	public static final int VER_FIELD_NUMBER = 3;

	/**
	 * Each value defaults to the empty string, so getters never return null for an unset field;
	 * the matching has method is what tells absence from an empty value.
	 */
	String bid = "";
	String bseq = "";
	String iapn = "";
	String imei = "";
	String mpt = "";
	String pfid = "";
	/**
	 * Cached encoded length, -1 until getSerializedSize first runs; it is not recomputed
	 * afterwards.
	 */
	private int memoizedSize = -1;
	String sn = "";
	String tft = "";
	String ver = "";
	/**
	 * Presence flags read by the has methods; only fields whose flag is true contribute to size
	 * and output.
	 */
	boolean hasBidField;
	boolean hasBseqField;
	boolean hasIapnField;
	boolean hasImeiField;
	boolean hasMptField;
	boolean hasPfidField;
	boolean hasSnField;
	boolean hasTftField;
	boolean hasVerField;

	DeviceInfo() {}

	public static DeviceInfoBuilder newBuilder() {
		return DeviceInfoBuilder.create();
	}

	public static DeviceInfoBuilder newBuilder(DeviceInfo device) {
		return newBuilder().mergeFrom(device);
	}

	public static DeviceInfo parseFrom(CodedInputStream input) throws IOException {
		return newBuilder().mergeFrom(input).build();
	}

	public static DeviceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
		return ((DeviceInfoBuilder) newBuilder().mergeFrom(data)).build();
	}

	public String getBID() {
		return this.bid;
	}

	public String getBSEQ() {
		return this.bseq;
	}

	public String getIAPN() {
		return this.iapn;
	}

	public String getIMEI() {
		return this.imei;
	}

	public String getMPT() {
		return this.mpt;
	}

	public String getPFID() {
		return this.pfid;
	}

	public String getSN() {
		return this.sn;
	}

	public int getSerializedSize() {
		int result = this.memoizedSize;
		if (result != -1) {
			return result;
		}
		// Example: with only IMEI set to "abc", the total is 1 tag byte plus 1 length byte plus 3
		// content bytes, giving 5; with no flags set the result is 0.
		result = 0;
		if (hasIMEI()) {
			result = 0 + CodedOutputStream.computeStringSize(1, getIMEI());
		}
		if (hasSN()) {
			result += CodedOutputStream.computeStringSize(2, getSN());
		}
		if (hasVER()) {
			result += CodedOutputStream.computeStringSize(3, getVER());
		}
		if (hasBID()) {
			result += CodedOutputStream.computeStringSize(4, getBID());
		}
		if (hasPFID()) {
			result += CodedOutputStream.computeStringSize(5, getPFID());
		}
		if (hasBSEQ()) {
			result += CodedOutputStream.computeStringSize(6, getBSEQ());
		}
		if (hasMPT()) {
			result += CodedOutputStream.computeStringSize(7, getMPT());
		}
		if (hasTFT()) {
			result += CodedOutputStream.computeStringSize(8, getTFT());
		}
		if (hasIAPN()) {
			result += CodedOutputStream.computeStringSize(9, getIAPN());
		}
		this.memoizedSize = result;
		return result;
	}

	public String getTFT() {
		return this.tft;
	}

	public String getVER() {
		return this.ver;
	}

	public boolean hasBID() {
		return this.hasBidField;
	}

	public boolean hasBSEQ() {
		return this.hasBseqField;
	}

	public boolean hasIAPN() {
		return this.hasIapnField;
	}

	public boolean hasIMEI() {
		return this.hasImeiField;
	}

	public boolean hasMPT() {
		return this.hasMptField;
	}

	public boolean hasPFID() {
		return this.hasPfidField;
	}

	public boolean hasSN() {
		return this.hasSnField;
	}

	public boolean hasTFT() {
		return this.hasTftField;
	}

	public boolean hasVER() {
		return this.hasVerField;
	}

	/**
	 * No field is required, so any instance, including an empty one, counts as initialized.
	 */
	public final boolean isInitialized() {
		return true;
	}

	public DeviceInfoBuilder toBuilder() {
		return newBuilder(this);
	}

	public void writeTo(CodedOutputStream output) throws IOException {
		// Fills the size cache first; the writes below use the same flag checks and field order as
		// getSerializedSize, so the bytes written match the cached length.
		getSerializedSize();
		if (hasIMEI()) {
			output.writeString(1, getIMEI());
		}
		if (hasSN()) {
			output.writeString(2, getSN());
		}
		if (hasVER()) {
			output.writeString(3, getVER());
		}
		if (hasBID()) {
			output.writeString(4, getBID());
		}
		if (hasPFID()) {
			output.writeString(5, getPFID());
		}
		if (hasBSEQ()) {
			output.writeString(6, getBSEQ());
		}
		if (hasMPT()) {
			output.writeString(7, getMPT());
		}
		if (hasTFT()) {
			output.writeString(8, getTFT());
		}
		if (hasIAPN()) {
			output.writeString(9, getIAPN());
		}
	}
}
