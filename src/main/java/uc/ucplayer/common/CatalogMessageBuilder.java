/*
 * Assembles a CatalogMessage holding two repeated lists, command messages and catalog pages,
 * through add and set calls, by merging another CatalogMessage, or by parsing protobuf wire data.
 * Each add first swaps an empty list for a fresh ArrayList, then appends to it. The build method
 * wraps the lists in read-only views, hands the message out and drops its own reference to it.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

/**
 * Builds exactly one CatalogMessage with two repeated message fields. The builder cannot be reused
 * after build.
 */
public final class CatalogMessageBuilder extends Message.Builder
{
	/**
	 * Message under construction, whose list fields are written directly; null once build has
	 * returned.
	 */
	private CatalogMessage catalog;

	private CatalogMessageBuilder()
	{
	}

	/**
	 * The constructor is private, so this is the only way to get a builder, and it always starts
	 * with a new empty message.
	 */
	static CatalogMessageBuilder create()
	{
		CatalogMessageBuilder builder = new CatalogMessageBuilder();
		builder.catalog = new CatalogMessage();
		return builder;
	}

	public CatalogMessageBuilder addAllMETAMSG(Iterable iterator)
	{
		// An empty list may be an immutable shared instance, so it is replaced by a mutable
		// ArrayList before anything is appended.
		if (this.catalog.metaMsgs.isEmpty())
		{
			this.catalog.metaMsgs = new ArrayList<>();
		}
		addAll(iterator, this.catalog.metaMsgs);
		return this;
	}

	public CatalogMessageBuilder addAllVIDEOCATAREQUEST(Iterable iterator)
	{
		if (this.catalog.videoCatRequests.isEmpty())
		{
			this.catalog.videoCatRequests = new ArrayList<>();
		}
		addAll(iterator, this.catalog.videoCatRequests);
		return this;
	}

	public CatalogMessageBuilder addMETAMSG(CommandMessage metamsg)
	{
		if (metamsg == null)
		{
			throw new NullPointerException();
		}
		if (this.catalog.metaMsgs.isEmpty())
		{
			this.catalog.metaMsgs = new ArrayList<>();
		}
		this.catalog.metaMsgs.add(metamsg);
		return this;
	}

	public CatalogMessageBuilder addMETAMSG(CommandMessageBuilder metaMsgBuilder)
	{
		if (this.catalog.metaMsgs.isEmpty())
		{
			this.catalog.metaMsgs = new ArrayList<>();
		}
		this.catalog.metaMsgs.add(metaMsgBuilder.build());
		return this;
	}

	public CatalogMessageBuilder addVIDEOCATAREQUEST(CataPage videocatarequest)
	{
		if (videocatarequest == null)
		{
			throw new NullPointerException();
		}
		if (this.catalog.videoCatRequests.isEmpty())
		{
			this.catalog.videoCatRequests = new ArrayList<>();
		}
		this.catalog.videoCatRequests.add(videocatarequest);
		return this;
	}

	public CatalogMessageBuilder addVIDEOCATAREQUEST(CategoryPageBuilder pageBuilder)
	{
		if (this.catalog.videoCatRequests.isEmpty())
		{
			this.catalog.videoCatRequests = new ArrayList<>();
		}
		this.catalog.videoCatRequests.add(pageBuilder.build());
		return this;
	}

	@Override
	public CatalogMessage build()
	{
		// Completeness is decided by the message itself, through isInitialized below.
		if (this.catalog != null && !isInitialized())
		{
			throw new RuntimeException("builder has not initialized");
		}
		// This is a reference comparison, so only lists that an add or merge replaced get wrapped,
		// and a list still identical to Collections.EMPTY_LIST stays as it is.
		if (this.catalog.metaMsgs != Collections.EMPTY_LIST)
		{
			this.catalog.metaMsgs = Collections.unmodifiableList(this.catalog.metaMsgs);
		}
		if (this.catalog.videoCatRequests != Collections.EMPTY_LIST)
		{
			this.catalog.videoCatRequests = Collections.unmodifiableList(this.catalog.videoCatRequests);
		}
		CatalogMessage result = this.catalog;
		// Dropping the reference ensures that the returned message cannot be changed later through
		// this builder.
		this.catalog = null;
		return result;
	}

	public CommandMessage getMETAMSG(int i)
	{
		return this.catalog.getMETAMSG(i);
	}

	public int getMETAMSGCount()
	{
		return this.catalog.getMETAMSGCount();
	}

	public List getMETAMSGList()
	{
		// The view tracks the current list only while it is not swapped. A view taken while the
		// list is empty will not see later adds, because the first add installs a new ArrayList.
		return Collections.unmodifiableList(this.catalog.metaMsgs);
	}

	public CataPage getVIDEOCATAREQUEST(int i)
	{
		return this.catalog.getVIDEOCATAREQUEST(i);
	}

	public int getVIDEOCATAREQUESTCount()
	{
		return this.catalog.getVIDEOCATAREQUESTCount();
	}

	public List getVIDEOCATAREQUESTList()
	{
		return Collections.unmodifiableList(this.catalog.videoCatRequests);
	}

	@Override
	public boolean isInitialized()
	{
		return this.catalog.isInitialized();
	}

	@Override
	public CatalogMessageBuilder mergeFrom(CodedInputStream input) throws IOException
	{
		while (true)
		{
			// A tag is the field number shifted left by three, combined with the wire type: 10 is
			// field 1 with length-delimited type (1<<3|2), 18 is field 2 (2<<3|2), and 0 marks the
			// end of input. Any other tag throws instead of being skipped.
			int tag = input.readTag();
			switch (tag)
			{
			case 0:
				return this;
			case 10:
				CommandMessageBuilder metaMsgBuilder = CommandMessage.newBuilder();
				input.readMessage(metaMsgBuilder);
				addMETAMSG(metaMsgBuilder.build());
				break;
			case 18:
				CategoryPageBuilder pageBuilder = CataPage.newBuilder();
				input.readMessage(pageBuilder);
				addVIDEOCATAREQUEST(pageBuilder.build());
				break;
			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			}
		}
	}

	public CatalogMessageBuilder mergeFrom(CatalogMessage MetaBundle)
	{
		// Elements of the other message are appended after the existing ones, so merging the same
		// message twice duplicates them.
		if (!MetaBundle.metaMsgs.isEmpty())
		{
			if (this.catalog.metaMsgs.isEmpty())
			{
				this.catalog.metaMsgs = new ArrayList<>();
			}
			this.catalog.metaMsgs.addAll(MetaBundle.metaMsgs);
		}
		if (!MetaBundle.videoCatRequests.isEmpty())
		{
			if (this.catalog.videoCatRequests.isEmpty())
			{
				this.catalog.videoCatRequests = new ArrayList<>();
			}
			this.catalog.videoCatRequests.addAll(MetaBundle.videoCatRequests);
		}
		return this;
	}

	public CatalogMessageBuilder setMETAMSG(int i, CommandMessage metamsg)
	{
		if (metamsg == null)
		{
			throw new NullPointerException();
		}
		// set only replaces an existing element and never grows the list, so i must be below the
		// current count.
		this.catalog.metaMsgs.set(i, metamsg);
		return this;
	}

	public CatalogMessageBuilder setMETAMSG(int i, CommandMessageBuilder metaMsgBuilder)
	{
		this.catalog.metaMsgs.set(i, metaMsgBuilder.build());
		return this;
	}

	public CatalogMessageBuilder setVIDEOCATAREQUEST(int i, CataPage videocatarequest)
	{
		if (videocatarequest == null)
		{
			throw new NullPointerException();
		}
		this.catalog.videoCatRequests.set(i, videocatarequest);
		return this;
	}

	public CatalogMessageBuilder setVIDEOCATAREQUEST(int i, CategoryPageBuilder pageBuilder)
	{
		this.catalog.videoCatRequests.set(i, pageBuilder.build());
		return this;
	}

}
