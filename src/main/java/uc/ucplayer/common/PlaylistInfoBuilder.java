/*
 * Builds one PlaylistInfo holding an optional playlist id, a repeated list of EpisodeInfo items
 * and an optional update time. The values come from the add, set and merge methods, or from
 * mergeFrom on a CodedInputStream, which decodes each embedded item with its own
 * EpisodeInfoBuilder. Every method writes into the held message's fields. build makes the item
 * list read-only and releases the message, after which the builder holds nothing and must not be
 * called again.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class PlaylistInfoBuilder extends Message.Builder
{
	private PlaylistInfo message;

	private PlaylistInfoBuilder()
	{
	}

	static PlaylistInfoBuilder create()
	{
		PlaylistInfoBuilder builder = new PlaylistInfoBuilder();
		builder.message = new PlaylistInfo();
		return builder;
	}

	public PlaylistInfoBuilder addAllPLAYLISTITEM(Iterable iterator)
	{
		// An empty item list is swapped for a fresh ArrayList before adding, so an immutable empty
		// list is never written to.
		if (this.message.playlistItems.isEmpty())
		{
			this.message.playlistItems = new ArrayList<>();
		}
		addAll(iterator, this.message.playlistItems);
		return this;
	}

	public PlaylistInfoBuilder addPLAYLISTITEM(EpisodeInfo item)
	{
		if (item == null)
		{
			throw new NullPointerException();
		}
		if (this.message.playlistItems.isEmpty())
		{
			this.message.playlistItems = new ArrayList<>();
		}
		this.message.playlistItems.add(item);
		return this;
	}

	public PlaylistInfoBuilder addPLAYLISTITEM(EpisodeInfoBuilder itemBuilder)
	{
		if (this.message.playlistItems.isEmpty())
		{
			this.message.playlistItems = new ArrayList<>();
		}
		// The item builder is built at this point and only its result is kept.
		this.message.playlistItems.add(itemBuilder.build());
		return this;
	}

	@Override
	public PlaylistInfo build()
	{
		// The check runs only while a message is held, and it throws when the message reports
		// itself uninitialized.
		if (this.message != null && !isInitialized())
		{
			throw new RuntimeException("builder has not initialized");
		}
		// This is an identity test: the shared empty list is left in place, while a list this
		// builder filled is wrapped read-only.
		if (this.message.playlistItems != Collections.EMPTY_LIST)
		{
			this.message.playlistItems = Collections.unmodifiableList(this.message.playlistItems);
		}
		PlaylistInfo message = this.message;
		this.message = null;
		return message;
	}

	public String getPLAYLISTID()
	{
		return this.message.getPLAYLISTID();
	}

	public EpisodeInfo getPLAYLISTITEM(int i)
	{
		return this.message.getPLAYLISTITEM(i);
	}

	public int getPLAYLISTITEMCount()
	{
		return this.message.getPLAYLISTITEMCount();
	}

	public List getPLAYLISTITEMList()
	{
		// This read-only view wraps the list object current at the time of the call. If that list
		// is empty, a later add replaces it, and this view will not show the new items.
		return Collections.unmodifiableList(this.message.playlistItems);
	}

	public int getUPDTIME()
	{
		return this.message.getUPDTIME();
	}

	public boolean hasPLAYLISTID()
	{
		return this.message.hasPLAYLISTID();
	}

	public boolean hasUPDTIME()
	{
		return this.message.hasUPDTIME();
	}

	@Override
	public boolean isInitialized()
	{
		return this.message.isInitialized();
	}

	@Override
	public PlaylistInfoBuilder mergeFrom(CodedInputStream input) throws IOException
	{
		// Keys are (field << 3) | wire type. 10 is field 1, a length-delimited string. 18 is field
		// 2, an embedded EpisodeInfo. 24 is field 3, a varint int32. Tag 0 marks the end of input.
		while (true)
		{
			int tag = input.readTag();
			switch (tag)
			{
			case 0:
				return this;
			case 10:
				setPLAYLISTID(input.readString());
				break;
			case 18:
				// A fresh builder for each item means every tag 18 adds exactly one entry, in wire
				// order.
				EpisodeInfoBuilder itemBuilder = EpisodeInfo.newBuilder();
				input.readMessage(itemBuilder);
				addPLAYLISTITEM(itemBuilder.build());
				break;
			case 24:
				setUPDTIME(input.readInt32());
				break;
			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			}
		}
	}

	/**
	 * The id and update time from the argument overwrite this builder's values only when set
	 * there, while items are appended after the existing ones.
	 */
	public PlaylistInfoBuilder mergeFrom(PlaylistInfo PlaylistInfo)
	{
		if (PlaylistInfo.hasPLAYLISTID())
		{
			setPLAYLISTID(PlaylistInfo.getPLAYLISTID());
		}
		if (!PlaylistInfo.playlistItems.isEmpty())
		{
			if (this.message.playlistItems.isEmpty())
			{
				this.message.playlistItems = new ArrayList<>();
			}
			this.message.playlistItems.addAll(PlaylistInfo.playlistItems);
		}
		if (PlaylistInfo.hasUPDTIME())
		{
			setUPDTIME(PlaylistInfo.getUPDTIME());
		}
		return this;
	}

	public PlaylistInfoBuilder setPLAYLISTID(String id)
	{
		// A null id is rejected, so a present id is never null.
		if (id == null)
		{
			throw new NullPointerException();
		}
		this.message.hasPlaylistId = true;
		this.message.playlistId = id;
		return this;
	}

	public PlaylistInfoBuilder setPLAYLISTITEM(int i, EpisodeInfo item)
	{
		if (item == null)
		{
			throw new NullPointerException();
		}
		// The index must already exist, because set replaces an item and never grows the list.
		this.message.playlistItems.set(i, item);
		return this;
	}

	public PlaylistInfoBuilder setPLAYLISTITEM(int i, EpisodeInfoBuilder itemBuilder)
	{
		this.message.playlistItems.set(i, itemBuilder.build());
		return this;
	}

	public PlaylistInfoBuilder setUPDTIME(int updTime)
	{
		// The presence flag is set together with the value, so hasUPDTIME is true even when the
		// time is 0.
		this.message.hasUpdTime = true;
		this.message.updTime = updTime;
		return this;
	}

}
