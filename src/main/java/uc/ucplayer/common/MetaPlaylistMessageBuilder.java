/*
 * Builds a MetaPlaylistMessage from two repeated fields, CommandResponse entries (field 1) and
 * PlaylistInfo entries (field 2), by calls or from wire input. Each list starts empty and is
 * swapped for a new ArrayList on its first add. The two lists are handled independently
 * throughout. build() wraps each filled list as unmodifiable and hands the message over; the
 * builder then holds null and cannot be reused.
 */
package uc.ucplayer.common;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uc.com.simplegpb.CodedInputStream;
import uc.com.simplegpb.InvalidProtocolBufferException;
import uc.com.simplegpb.Message;

public final class MetaPlaylistMessageBuilder extends Message.Builder {
	private MetaPlaylistMessage message;

	private MetaPlaylistMessageBuilder() {
	}

	static MetaPlaylistMessageBuilder create() {
		MetaPlaylistMessageBuilder builder = new MetaPlaylistMessageBuilder();
		builder.message = new MetaPlaylistMessage();
		return builder;
	}

	/**
	 * When the list is empty it is replaced by a new ArrayList first, so values never go into the
	 * message's initial empty list.
	 */
	public MetaPlaylistMessageBuilder addAllMETAMSG(
			Iterable values){
		if (this.message.metaMsgs.isEmpty()) {
			this.message.metaMsgs = new ArrayList();
		}
		addAll(values, this.message.metaMsgs);
		return this;
	}

	/**
	 * Same swap as for the responses, applied to the playlist list on its own.
	 */
	public MetaPlaylistMessageBuilder addAllPLAYLIST(
			Iterable values) {
		if (this.message.playlists.isEmpty()) {
			this.message.playlists = new ArrayList();
		}
		addAll(values, this.message.playlists);
		return this;
	}

	public MetaPlaylistMessageBuilder addMETAMSG(CommandResponse response) {
		if(response == null){
			throw new NullPointerException();
		}
		
		if (this.message.metaMsgs.isEmpty()) {
			this.message.metaMsgs = new ArrayList();
		}
		this.message.metaMsgs.add(response);
		return this;
	}

	public MetaPlaylistMessageBuilder addMETAMSG(
			ResultMessageBuilder responseBuilder) {
		if (this.message.metaMsgs.isEmpty()) {
			this.message.metaMsgs = new ArrayList();
		}
		this.message.metaMsgs.add(responseBuilder.build());
		return this;
	}

	/**
	 * Rejects null at once, so a null never enters the list.
	 */
	public MetaPlaylistMessageBuilder addPLAYLIST(PlaylistInfo playlist) {
		if(playlist == null){
			throw new NullPointerException();
		}
		
		if (this.message.playlists.isEmpty()) {
			this.message.playlists = new ArrayList();
		}
		this.message.playlists.add(playlist);
		return this;
	}

	public MetaPlaylistMessageBuilder addPLAYLIST(PlaylistInfoBuilder playlistBuilder) {
		if (this.message.playlists.isEmpty()) {
			this.message.playlists = new ArrayList();
		}
		this.message.playlists.add(playlistBuilder.build());
		return this;
	}

	/**
	 * Each list is checked by identity on its own: one left as Collections.EMPTY_LIST stays so,
	 * while a filled one is wrapped unmodifiable. Either list can be empty while the other is
	 * filled.
	 */
	public MetaPlaylistMessage build() {
		if ((this.message != null) && (!isInitialized())) {
			throw new RuntimeException("builder has not initialized");
		}
		if (this.message.metaMsgs != Collections.EMPTY_LIST) {
			this.message.metaMsgs = Collections
					.unmodifiableList(this.message.metaMsgs);
		}
		if (this.message.playlists != Collections.EMPTY_LIST) {
			this.message.playlists = Collections
					.unmodifiableList(this.message.playlists);
		}
		MetaPlaylistMessage result = this.message;
		this.message = null;
		return result;
	}

	public CommandResponse getMETAMSG(int index) {
		return this.message.getMETAMSG(index);
	}

	public int getMETAMSGCount() {
		return this.message.getMETAMSGCount();
	}

	public List getMETAMSGList() {
		return Collections.unmodifiableList(this.message.metaMsgs);
	}

	public PlaylistInfo getPLAYLIST(int index) {
		return this.message.getPLAYLIST(index);
	}

	public int getPLAYLISTCount() {
		return this.message.getPLAYLISTCount();
	}

	/**
	 * A read-only view of the builder's live list, so later adds show up in it.
	 */
	public List getPLAYLISTList() {
		return Collections.unmodifiableList(this.message.playlists);
	}

	public boolean isInitialized() {
		return this.message.isInitialized();
	}

	/**
	 * Tag 10, (1 << 3) | 2, is a length-delimited CommandResponse. Tag 18, (2 << 3) | 2, is a
	 * length-delimited PlaylistInfo. Each is parsed by its own builder and appended to its list in
	 * input order. Tag 0 ends the input, and any other tag, including a varint field 2 (16),
	 * throws.
	 */
	public MetaPlaylistMessageBuilder mergeFrom(CodedInputStream input)
			throws IOException {
		while (true) {
			int tag = input.readTag();
			switch (tag) {
			default:
				throw new InvalidProtocolBufferException("tag is : " + tag);
			case 0:
				return this;
			case 10:
				ResultMessageBuilder item = CommandResponse.newBuilder();
				input.readMessage(item);
				addMETAMSG(item.build());
				break;
			case 18:
				PlaylistInfoBuilder playlistBuilder = PlaylistInfo.newBuilder();
				input.readMessage(playlistBuilder);
				addPLAYLIST(playlistBuilder.build());
			}
		}
	}

	/**
	 * Appends other's responses and playlists after the current ones. Either list is touched only
	 * when other's list is non-empty, so merging an empty message changes nothing.
	 */
	public MetaPlaylistMessageBuilder mergeFrom(
			MetaPlaylistMessage other) {
		if (!other.metaMsgs.isEmpty()) {
			if (this.message.metaMsgs.isEmpty()) {
				this.message.metaMsgs = new ArrayList();
			}
			this.message.metaMsgs.addAll(other.metaMsgs);
		}

		if (!other.playlists.isEmpty()) {
			if (this.message.playlists.isEmpty()) {
				this.message.playlists = new ArrayList();
			}
			this.message.playlists.addAll(other.playlists);
		}

		return this;
	}
	
	public MetaPlaylistMessageBuilder setMETAMSG(int index, CommandResponse response){
		if (response == null) {
			throw new NullPointerException();
		}
		this.message.metaMsgs.set(index, response);
		return this;
	}
	public MetaPlaylistMessageBuilder setMETAMSG(int index, ResultMessageBuilder responseBuilder){
		this.message.metaMsgs.set(index, responseBuilder.build());
		return this;
	}
	/**
	 * The index must already exist in the playlist list; List.set throws IndexOutOfBoundsException
	 * otherwise.
	 */
	public MetaPlaylistMessageBuilder setPLAYLIST(int index, PlaylistInfo playlist){
		if (playlist == null) {
			throw new NullPointerException();
		}
		this.message.playlists.set(index, playlist);
		return this;
	}
	public MetaPlaylistMessageBuilder setPLAYLIST(int index, PlaylistInfoBuilder playlistBuilder){
		this.message.playlists.set(index, playlistBuilder.build());
		return this;
	}
}
