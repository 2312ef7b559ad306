/*
 * Builds a CataListMessage by filling one partial message in place. Add, set and merge calls grow
 * its cataList of NameWords, and build checks the message, makes the list read-only and hands the
 * message over. mergeFrom(CodedInputStream) parses each entry with its own NamedWordListBuilder
 * and adds it through addCATA. Once build returns, partial is null, so later calls on the builder
 * throw NullPointerException and each builder serves one build.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class CataListBuilder extends Message.Builder {
	/**
	 * This is the message under construction. Every getter and setter reads it directly, and build
	 * sets it to null after returning it.
	 */
	private CataListMessage partial;

	private CataListBuilder() {
	}

	static CataListBuilder create() {
		CataListBuilder catalistbuilder = new CataListBuilder();
		catalistbuilder.partial = new CataListMessage();
		return catalistbuilder;
	}

	public CataListBuilder addAllCATA(Iterable iterable) {
		// While the list is empty it is replaced with a new ArrayList, so additions never go into
		// the initial empty list. The same check comes before every add below.
		if (partial.cataList.isEmpty())
			partial.cataList = new ArrayList();
		addAll(iterable, partial.cataList);
		return this;
	}

	public CataListBuilder addCATA(NameWords namewords) {
		if (namewords == null)
			throw new NullPointerException();
		if (partial.cataList.isEmpty())
			partial.cataList = new ArrayList();
		partial.cataList.add(namewords);
		return this;
	}

	public CataListBuilder addCATA(NamedWordListBuilder namedwordlistbuilder) {
		if (partial.cataList.isEmpty())
			partial.cataList = new ArrayList();
		// The builder argument is not checked for null. Calling build on it uses up that nested
		// builder, and the finished NameWords is what gets stored.
		partial.cataList.add(namedwordlistbuilder.build());
		return this;
	}

	public CataListMessage build() {
		// An uninitialized message throws here, before any list is wrapped, so partial is still
		// usable after the exception.
		if (partial != null && !isInitialized())
			throw new RuntimeException("builder has not initialized");
		// A list that is still the shared empty list is left alone. Any other list is wrapped
		// read-only, so the built message cannot be changed through it.
		if (partial.cataList != java.util.Collections.EMPTY_LIST)
			partial.cataList = java.util.Collections.unmodifiableList(partial.cataList);
		CataListMessage catalistmessage = partial;
		partial = null;
		return catalistmessage;
	}

	public NameWords getCATA(int i) {
		return partial.getCATA(i);
	}

	public int getCATACount() {
		return partial.getCATACount();
	}

	public List getCATAList() {
		// This is a read-only view over the live list, so later adds show through it.
		return java.util.Collections.unmodifiableList(partial.cataList);
	}

	public boolean isInitialized() {
		return partial.isInitialized();
	}

	public CataListBuilder mergeFrom(CodedInputStream codedinputstream) throws IOException {
		do {
			int i = codedinputstream.readTag();
			// Tag 10 is field 1 with wire type 2 (1 << 3 | 2), which means a length-delimited
			// nested message. A tag of 0 ends the loop. Any other tag throws, for example 26 gives
			// "tag is : 26", so unknown fields are never skipped.
			switch (i) {
			case 0: // '\0'
				return this;

			case 10: // '\n'
				NamedWordListBuilder namedwordlistbuilder = NameWords.newBuilder();
				codedinputstream.readMessage(namedwordlistbuilder);
				addCATA(namedwordlistbuilder.build());
				break;

			default:
				throw new InvalidProtocolBufferException((new StringBuilder()).append("tag is : ").append(i)
						.toString());
			}
		} while (true);
	}

	public CataListBuilder mergeFrom(CataListMessage catalistmessage) {
		// The source's entries are appended after the existing ones, and duplicates are kept. An
		// empty source changes nothing.
		if (!catalistmessage.cataList.isEmpty()) {
			if (partial.cataList.isEmpty())
				partial.cataList = new ArrayList();
			partial.cataList.addAll(catalistmessage.cataList);
		}
		return this;
	}

	public CataListBuilder setCATA(int i, NameWords namewords) {
		if (namewords == null) {
			throw new NullPointerException();
		} else {
			// Only existing positions can be replaced. An index outside 0..count-1 throws, so on
			// an empty list every call fails.
			partial.cataList.set(i, namewords);
			return this;
		}
	}

	public CataListBuilder setCATA(int i, NamedWordListBuilder namedwordlistbuilder) {
		partial.cataList.set(i, namedwordlistbuilder.build());
		return this;
	}
}
