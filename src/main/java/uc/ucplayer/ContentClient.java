package uc.ucplayer;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import uc.com.simplegpb.Message;
import uc.ucplayer.activity.OnlineVideo;
import uc.ucplayer.activity.SearchVideo;
import uc.ucplayer.activity.VideoDetail;
import uc.ucplayer.common.SearchRequest;
import uc.ucplayer.common.CatalogMessage;
import uc.ucplayer.common.CatalogRequest;
import uc.ucplayer.common.CatalogListRequest;
import uc.ucplayer.common.CataPage;
import uc.ucplayer.common.CommandMessage;
import uc.ucplayer.common.MetaCountMessage;
import uc.ucplayer.common.MetaKeywords;
import uc.ucplayer.common.MetaList;
import uc.ucplayer.common.MetaListMessage;
import uc.ucplayer.common.MetaUpdateMessage;
import uc.ucplayer.common.MetaVideoIdsMessage;
import uc.ucplayer.common.MetaVideoPayload;
import uc.ucplayer.common.PlayListItemData;
import uc.ucplayer.common.PlayListMessage;
import uc.ucplayer.common.PlaylistCoverMessage;
import uc.ucplayer.common.PlaylistInfo;
import uc.ucplayer.common.RequestMessageBuilder;
import uc.ucplayer.common.VideoCategory;
import uc.ucplayer.common.EpisodeInfo;
import uc.ucplayer.common.VideoItemInfo;
import uc.ucplayer.common.VideoPage;
import uc.ucplayer.common.VideoPic;

/**
 * The core's content requests. Each request is POSTed to the content server (preference
 * setting_server_url) at <server>/<command>; the body is the request message, the reply is the
 * bare message that the screen's callback parses. A request blocks the calling thread and calls
 * its callback on it, except the play list, which is answered from a thread of its own. Failures
 * go to the …Fail callbacks with noNetworkError (no network), networkUnavailableError (the server
 * cannot be reached) or the server's HTTP status (it has nothing for the request). After
 * StopAllTask no callback of an earlier request is made.
 */
public class ContentClient {

	/**
	 * What the replies told of one playable video. profiles and urls are "|"-joined and in step:
	 * the n-th URL plays the n-th profile code.
	 */
	public static class Video {
		public final String title;
		public final String profiles;
		public final String urls;
		public final int    duration;

		Video( String title, String profiles, String urls, int duration ){
			this.title = title;
			this.profiles = profiles;
			this.urls = urls;
			this.duration = duration;
		}

		/**
		 * The URL of a profile code; the first URL when the code is not among the profiles.
		 */
		public String urlOf( String profile ){
			String[] codes = profiles.split("\\|");
			String[] list = urls.split("\\|");
			for ( int i = 0; i < codes.length && i < list.length; i++ ){
				if ( codes[i].equals(profile) ) return list[i];
			}
			return list[0];
		}
	}

	/** A failure with the code its …Fail callback gets. */
	static class Failure extends IOException {
		final int code;
		Failure( int code ){
			super( "content request failed: " + code );
			this.code = code;
		}
	}

	static final String VIDEOS_FILE = "videos.dat";

	private final UcplayerApp app;
	private final Map<String, Video> videos = new ConcurrentHashMap<String, Video>();
	private final Set<HttpURLConnection> connections = new HashSet<HttpURLConnection>();
	private volatile int generation = 0;
	private volatile String relatedKeyword = "";
	private long receivedBytes = 0;
	private int seqId = 0;

	public ContentClient( UcplayerApp app ){
		this.app = app;
	}

	public void getSlogan(){
		int gen = generation;
		try {
			byte[] reply = post( "slogan", MetaListMessage.newBuilder().addMETAMSG(command("slogan")).build() );
			if ( gen == generation ) UcplayerMain.GetSlogan( reply, reply.length );
		} catch ( IOException e ){
			Log.w( "ucplayer", e.toString() );
		}
	}

	/**
	 * Asks how many catalog entries are newer than the last check, then moves the check time on.
	 */
	public void getInitContent(){
		int gen = generation;
		try {
			int since = UcplayerMain.GetUpdateRegisterTime();
			byte[] reply = post( "initcontent", MetaUpdateMessage.newBuilder().addMETAMSG(command("initcontent")).setUPDTIME(since).build() );
			int count = MetaCountMessage.parseFrom( reply ).getCOUNT();
			UcplayerMain.ResetUpdateRegisterTime( (int) (System.currentTimeMillis() / 1000) );
			if ( gen == generation ) UcplayerMain.GetInitContent( count );
		} catch ( IOException e ){
			Log.w( "ucplayer", e.toString() );
		}
	}

	public void getCatasExt( int[] ids, int n, int catId ){
		int gen = generation;
		RequestMessageBuilder request = CatalogListRequest.newBuilder().addMETAMSG(command("catas"));
		for ( int i = 0; i < n; i++ ) request.addCATAREQUEST( CatalogRequest.newBuilder().setPARENT(ids[i]) );
		try {
			byte[] reply = post( "catas", request.build() );
			if ( gen == generation ) OnlineVideo.GetCatasExt( reply, reply.length );
		} catch ( IOException e ){
			if ( gen == generation ) OnlineVideo.GetCatasExtFail( codeOf(e) );
		}
	}

	/**
	 * One page of a sub-catalog: page 1 goes to GetBatchVideos, later pages to GetVideosExt.
	 */
	public void getVideos( int subCatId, int page ){
		int gen = generation;
		try {
			byte[] reply = post( "videos", CatalogMessage.newBuilder().addMETAMSG(command("videos"))
					.addVIDEOCATAREQUEST( CataPage.newBuilder().setCATAID(subCatId).setPAGE(page) ).build() );
			try {
				remember( VideoCategory.parseFrom(reply).getVIDEOList() );
			} catch ( IOException e ){
				Log.w( "ucplayer", e.toString() );
			}
			if ( gen != generation ) return;
			if ( page == 1 ) OnlineVideo.GetBatchVideos( reply, reply.length );
			else OnlineVideo.GetVideosExt( reply, reply.length );
		} catch ( IOException e ){
			if ( gen != generation ) return;
			if ( page == 1 ) OnlineVideo.GetBatchVideosFail( codeOf(e) );
			else OnlineVideo.GetVideosExtFail( codeOf(e) );
		}
	}

	public void getKeyWords(){
		int gen = generation;
		try {
			byte[] reply = post( "keywords", MetaList.newBuilder().addMETAMSG(command("keywords")).build() );
			if ( gen == generation ) SearchVideo.GetKeyWords( reply, reply.length );
		} catch ( IOException e ){
			Log.w( "ucplayer", e.toString() );
		}
	}

	/**
	 * An empty reply means that nothing matched; it reaches GetSearch with size 0.
	 */
	public void getSearch( String keyword, String category, int page ){
		int gen = generation;
		try {
			byte[] reply = post( "search", SearchRequest.newBuilder().addMETAMSG(command("search"))
					.setKEYWORD(keyword).setCATANAME(category).setPAGE(page).build() );
			if ( reply.length > 0 ){
				try {
					remember( VideoPage.parseFrom(reply).getVIDEOList() );
				} catch ( IOException e ){
					Log.w( "ucplayer", e.toString() );
				}
			}
			if ( gen == generation ) SearchVideo.GetSearch( reply, reply.length );
		} catch ( IOException e ){
			if ( gen == generation ) SearchVideo.GetSearchFail( codeOf(e) );
		}
	}

	public void getRelatedVideos( String name ){
		int gen = generation;
		relatedKeyword = name;
		try {
			byte[] reply = post( "related", MetaKeywords.newBuilder().addMETAMSG(command("related")).setKEYWORD(name).build() );
			try {
				remember( MetaVideoPayload.parseFrom(reply).getVIDEOList() );
			} catch ( IOException e ){
				Log.w( "ucplayer", e.toString() );
			}
			if ( gen == generation ) VideoDetail.GetRelatedVideos( reply, reply.length );
		} catch ( IOException e ){
			Log.w( "ucplayer", e.toString() );
		}
	}

	public String getCurRVKeyword(){
		return relatedKeyword;
	}

	/**
	 * Returns at once; the episodes are fetched on a thread of their own. A failed request hands
	 * GetPlayList an empty reply, which it shows as a list without episodes.
	 */
	public void getPlayList( final String playListId ){
		final int gen = generation;
		new Thread(){
			public void run(){
				byte[] reply = new byte[0];
				try {
					reply = post( "playlist", PlayListMessage.newBuilder().addMETAMSG(command("playlist")).addPLAYLISTID(playListId).build() );
					for ( EpisodeInfo item : (List<EpisodeInfo>) PlaylistInfo.parseFrom(reply).getPLAYLISTITEMList() ){
						videos.put( item.getVID(), new Video(item.getNAME(), item.getPROFILES(), item.getURLSEXT(), item.getDURATION()) );
					}
				} catch ( IOException e ){
					Log.w( "ucplayer", e.toString() );
				}
				if ( gen == generation ) VideoDetail.GetPlayList( reply, reply.length );
			}
		}.start();
	}

	/**
	 * Fetches the pictures of "`"-joined video (or, with playlists, playlist) ids one by one,
	 * saves each as naviImagesDir/<id> and reports its path. An id the server does not know is
	 * skipped.
	 */
	public void getDownPic( String ids, boolean playlists ){
		int gen = generation;
		for ( String id : ids.split("`") ){
			if ( id.length() == 0 ) continue;
			try {
				byte[] picture;
				if ( playlists ){
					picture = PlaylistCoverMessage.parseFrom( post("listpic", PlayListMessage.newBuilder()
							.addMETAMSG(command("listpic")).addPLAYLISTID(id).build()) ).getPIC().toByteArray();
				} else {
					picture = VideoPic.parseFrom( post("pic", MetaVideoIdsMessage.newBuilder()
							.addMETAMSG(command("pic")).addVID(id).build()) ).getPIC().toByteArray();
				}
				File file = new File( app.naviImagesDir, id );
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream( file );
				try {
					out.write( picture );
				} finally {
					out.close();
				}
				if ( gen != generation ) return;
				UcplayerApp.GetDownPic( file.getPath() );
			} catch ( IOException e ){
				Log.w( "ucplayer", e.toString() );
			}
		}
	}

	/**
	 * Drops every request under way: their connections are closed and no callback follows.
	 */
	public void stopAllTask(){
		synchronized ( connections ){
			generation++;
			for ( HttpURLConnection connection : connections ) connection.disconnect();
			connections.clear();
		}
	}

	/**
	 * Kilobytes received since the last call; the remainder is kept for the next.
	 */
	public synchronized int takeNetworkFlow(){
		int kb = (int) (receivedBytes / 1024);
		receivedBytes -= kb * 1024L;
		return kb;
	}

	/** Bytes of a stream that the player fetched. */
	public synchronized void received( int bytes ){
		receivedBytes += bytes;
	}

	/**
	 * For a key "vid`profile" (or a bare vid): "url|duration|title", or "" for a video no reply
	 * has described.
	 */
	public String getOnlineVideoUrl( String key ){
		Video video = videos.get( vidOf(key) );
		if ( video == null ) return "";
		int cut = key.indexOf('`');
		return video.urlOf( cut < 0 ? "" : key.substring(cut + 1) ) + "|" + video.duration + "|" + video.title;
	}

	/** The vid of a key "vid`profile", or the key itself. */
	private static String vidOf( String key ){
		int cut = key.indexOf('`');
		return cut < 0 ? key : key.substring(0, cut);
	}

	/**
	 * Saves dir/videos.dat, what the replies told of the videos that the history holds (keys
	 * "vid`profile"), so that they play again after a restart: an int count, then per video
	 * vid, title, profiles, urls (UTF) and duration (int).
	 */
	public boolean save( String dir ){
		Map<String, Video> kept = new LinkedHashMap<String, Video>();
		PlayListItemData[] items = app.playHistory.query();
		for ( int i = 0; items != null && i < items.length; i++ ){
			String vid = vidOf( items[i].mFile );
			if ( videos.containsKey(vid) ) kept.put( vid, videos.get(vid) );
		}
		try {
			DataOutputStream out = new DataOutputStream( new BufferedOutputStream(
					new FileOutputStream(new File(dir, VIDEOS_FILE))) );
			try {
				out.writeInt( kept.size() );
				for ( Map.Entry<String, Video> entry : kept.entrySet() ){
					out.writeUTF( entry.getKey() );
					out.writeUTF( entry.getValue().title );
					out.writeUTF( entry.getValue().profiles );
					out.writeUTF( entry.getValue().urls );
					out.writeInt( entry.getValue().duration );
				}
			} finally {
				out.close();
			}
			return true;
		} catch ( IOException e ){
			Log.w( "ucplayer", e.toString() );
			return false;
		}
	}

	/**
	 * Replaces what the replies told with the videos saved in dir.
	 */
	public void load( String dir ){
		videos.clear();
		File file = new File( dir, VIDEOS_FILE );
		if ( !file.exists() ) return;
		try {
			DataInputStream in = new DataInputStream( new BufferedInputStream(new FileInputStream(file)) );
			try {
				for ( int n = in.readInt(); n > 0; n-- ){
					String vid = in.readUTF();
					videos.put( vid, new Video(in.readUTF(), in.readUTF(), in.readUTF(), in.readInt()) );
				}
			} finally {
				in.close();
			}
		} catch ( IOException e ){
			Log.w( "ucplayer", e.toString() );
		}
	}

	private void remember( List<VideoItemInfo> list ){
		for ( VideoItemInfo info : list ){
			if ( info.getISPLAYLIST() == 0 ){
				videos.put( info.getVID(), new Video(info.getTITLE(), info.getPROFILES(), info.getURLSEXT(), info.getDURATION()) );
			}
		}
	}

	private synchronized CommandMessage command( String cmd ){
		return CommandMessage.newBuilder().setCMD(cmd).setSEQID(++seqId).build();
	}

	private static int codeOf( IOException e ){
		return e instanceof Failure ? ((Failure) e).code : UcplayerApp.networkUnavailableError;
	}

	private String serverUrl(){
		String url = app.getSharedPreferences( UcplayerApp.PREFERENCES_NAME, 0 )
				.getString( "setting_server_url", app.getString(R.string.setting_server_url) );
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * Play statistics, a form, for the content server; sent from a thread of its own, with no
	 * answer to anyone.
	 */
	public void sendPlayStat( final String cmd, final String form ){
		new Thread(){
			public void run(){
				try {
					post( cmd, form.getBytes("UTF-8") );
				} catch ( IOException e ){
					Log.w( "ucplayer", e.toString() );
				}
			}
		}.start();
	}

	byte[] post( String cmd, Message request ) throws IOException {
		return post( cmd, request.toByteArray() );
	}

	private byte[] post( String cmd, byte[] request ) throws IOException {
		if ( app.getNetworkType().startsWith("0`") ) throw new Failure( UcplayerApp.noNetworkError );
		HttpURLConnection connection = (HttpURLConnection) new URL( serverUrl() + cmd ).openConnection();
		synchronized ( connections ){
			connections.add( connection );
		}
		try {
			connection.setConnectTimeout( 10000 );
			connection.setReadTimeout( 30000 );
			connection.setDoOutput( true );
			connection.setRequestMethod( "POST" );
			connection.setRequestProperty( "Content-Type", "application/x-protobuf" );
			OutputStream out = connection.getOutputStream();
			out.write( request );
			out.close();
			int status = connection.getResponseCode();
			if ( status != HttpURLConnection.HTTP_OK ) throw new Failure( status );
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ( (n = in.read(buffer)) > 0 ) reply.write( buffer, 0, n );
			in.close();
			synchronized ( this ){
				receivedBytes += reply.size();
			}
			return reply.toByteArray();
		} finally {
			synchronized ( connections ){
				connections.remove( connection );
			}
			connection.disconnect();
		}
	}
}
