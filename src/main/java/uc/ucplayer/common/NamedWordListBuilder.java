/*
 * Builds NameWords, which has an optional name (field 1) and repeated word strings (field 2), by
 * filling one partial message in place. The set, add and merge calls change it.
 * mergeFrom(CodedInputStream) reads the fields from input. build checks the message, makes the
 * word list read-only and returns it, after which partial is null and the builder is finished.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class NamedWordListBuilder extends Message.Builder {
	private NameWords partial;

	private NamedWordListBuilder() {
	}

	static NamedWordListBuilder create() {
		NamedWordListBuilder namedwordlistbuilder = new NamedWordListBuilder();
		namedwordlistbuilder.partial = new NameWords();
		return namedwordlistbuilder;
	}

	public NamedWordListBuilder addAllWORD(Iterable iterable) {
		// An empty word list is replaced with a new ArrayList before the first addition, so the
		// initial empty list stays untouched.
		if (partial.words.isEmpty())
			partial.words = new ArrayList();
		addAll(iterable, partial.words);
		return this;
	}

	public NamedWordListBuilder addWORD(String s) {
		// A null word is rejected before the list changes.
		if (s == null)
			throw new NullPointerException();
		if (partial.words.isEmpty())
			partial.words = new ArrayList();
		partial.words.add(s);
		return this;
	}

	public NameWords build() {
		// The initialization check runs before the list is wrapped. A list still equal to the
		// shared empty list stays unwrapped.
		if (partial != null && !isInitialized())
			throw new RuntimeException("builder has not initialized");
		if (partial.words != java.util.Collections.EMPTY_LIST)
			partial.words = java.util.Collections.unmodifiableList(partial.words);
		NameWords namewords = partial;
		partial = null;
		return namewords;
	}

	public String getNAME() {
		return partial.getNAME();
	}

	public String getWORD(int i) {
		return partial.getWORD(i);
	}

	public int getWORDCount() {
		return partial.getWORDCount();
	}

	public List getWORDList() {
		return java.util.Collections.unmodifiableList(partial.words);
	}

	public boolean hasNAME() {
		return partial.hasNAME();
	}

	public boolean isInitialized() {
		return partial.isInitialized();
	}

	public NamedWordListBuilder mergeFrom(CodedInputStream codedinputstream) throws IOException {
		do {
			int i = codedinputstream.readTag();
			// Tag 10 is field 1 and sets the name, so if it repeats, the last value wins. Tag 18
			// is field 2 and appends a word. Tag 0 returns, and any other tag throws.
			switch (i) {
			case 0: // '\0'
				return this;

			case 10: // '\n'
				setNAME(codedinputstream.readString());
				break;

			case 18: // '\022'
				addWORD(codedinputstream.readString());
				break;

			default:
				throw new InvalidProtocolBufferException((new StringBuilder()).append("tag is : ").append(i)
						.toString());
			}
		} while (true);
	}

	public NamedWordListBuilder mergeFrom(NameWords namewords) {
		// A name in the source overwrites this builder's name. The source's words are appended
		// after the existing ones.
		if (namewords.hasNAME())
			setNAME(namewords.getNAME());
		if (!namewords.words.isEmpty()) {
			if (partial.words.isEmpty())
				partial.words = new ArrayList();
			partial.words.addAll(namewords.words);
		}
		return this;
	}

	public NamedWordListBuilder setNAME(String s) {
		if (s == null) {
			throw new NullPointerException();
		} else {
			// The flag is set together with the value, so hasNAME reports the name as present
			// after any successful call.
			partial.nameSet = true;
			partial.name = s;
			return this;
		}
	}

	public NamedWordListBuilder setWORD(int i, String s) {
		if (s == null) {
			throw new NullPointerException();
		} else {
			// Only an existing index can be replaced. An out-of-range index throws.
			partial.words.set(i, s);
			return this;
		}
	}
}
