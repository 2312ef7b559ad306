/*
 * Stand-in for the content server that the player's core asks for its catalog: slogan, new-content
 * count, category tree, paged video lists, hot keywords, search, related videos, playlists and
 * pictures. Every reply is computed from a catalog data file (catalog.txt beside this folder
 * shows the format) and the request.
 *
 * Protocol (the core's side is uc.ucplayer.ContentClient): POST /<command>, the body is the
 * request message, the reply is the bare message the app's callback parses (HTTP 200), or 404 when
 * the catalog has nothing for the request (unknown id, page out of range, empty category).
 *   slogan       MetaListMessage                        -> ConfigMessage (SLOGAN)
 *   initcontent  MetaUpdateMessage (UPDTIME)            -> MetaCountMessage (entries newer than UPDTIME)
 *   catas        CatalogResponse (CATAREQUEST.PARENT)   -> CategoryList2 (children; 0 = top tabs)
 *   videos       CatalogMessage (CATAID, PAGE)          -> VideoCategory (PAGE, TOTALPAGE, VIDEO)
 *   keywords     MetaList                               -> SyncResponse (KWCATAS)
 *   search       CatalogEntry (KEYWORD, CATANAME, PAGE) -> VideoPage, or an empty body for no match
 *   related      MetaKeywords (KEYWORD = a title)       -> MetaVideoPayload
 *   playlist     PlayListMessage (PLAYLISTID)           -> PlaylistInfo
 *   pic          MetaVideoIdsMessage (VID)              -> VideoPic
 *   listpic      PlayListMessage (PLAYLISTID)           -> PlaylistCoverMessage
 *   playstart, playend   a form of play statistics      -> an empty reply
 *
 * Run: java -cp target/classes:target/test-classes contentserver.ContentServer <port> <catalog file>
 * Tests: ContentServer.start(port, file) (port 0 picks a free one), then stop(0) on the result.
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import uc.com.simplegpb.ByteString;
import uc.ucplayer.common.CataListBuilder;
import uc.ucplayer.common.CataListMessage;
import uc.ucplayer.common.CataPage;
import uc.ucplayer.common.CatalogBuilder;
import uc.ucplayer.common.CatalogEntry;
import uc.ucplayer.common.CatalogItem;
import uc.ucplayer.common.CatalogMessage;
import uc.ucplayer.common.CatalogResponse;
import uc.ucplayer.common.CategoryList2;
import uc.ucplayer.common.CommandMessage;
import uc.ucplayer.common.CommandResponse;
import uc.ucplayer.common.ConfigMessage;
import uc.ucplayer.common.MediaResponseBuilder;
import uc.ucplayer.common.MetaCountMessage;
import uc.ucplayer.common.MetaKeywords;
import uc.ucplayer.common.MetaList;
import uc.ucplayer.common.MetaListMessage;
import uc.ucplayer.common.MetaUpdateMessage;
import uc.ucplayer.common.MetaVideoIdsMessage;
import uc.ucplayer.common.MetaVideoPayload;
import uc.ucplayer.common.NameWords;
import uc.ucplayer.common.PlayListMessage;
import uc.ucplayer.common.PlaylistBuilder2;
import uc.ucplayer.common.PlaylistCoverMessage;
import uc.ucplayer.common.PlaylistInfo;
import uc.ucplayer.common.SyncResponse;
import uc.ucplayer.common.VideoCategory;
import uc.ucplayer.common.VideoInfo2;
import uc.ucplayer.common.VideoInfo3;
import uc.ucplayer.common.VideoListResponseBuilder;
import uc.ucplayer.common.VideoPage;
import uc.ucplayer.common.VideoPageBuilder;
import uc.ucplayer.common.VideoPic;

public class ContentServer {

    static class Category {
        int id, parent, isPlaylist;
        String pageUrl, name;
    }

    /** A video, a playlist (episodes != null) or an episode of one. */
    static class Entry {
        String id, profiles, urls, sizes, source, picture, title, description = "";
        int category, time, duration, type;
        List<Entry> episodes;
    }

    final Path folder;
    String slogan = "";
    int pageSize = 20;
    /** This app's and the browser's newest package, for UpdateHandler's replies. */
    String version = "", packageFile = "", browserVersion = "", browserPackageFile = "";
    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<String, Entry> entries = new LinkedHashMap<>();
    final Map<String, List<String>> keywords = new LinkedHashMap<>();

    ContentServer(Path file) throws IOException {
        folder = file.toAbsolutePath().getParent();
        for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) continue;
            String kind = line.substring(0, line.indexOf(';'));
            String[] f;
            switch (kind) {
                case "slogan":
                    slogan = line.substring(kind.length() + 1);
                    break;
                case "pagesize":
                    pageSize = Integer.parseInt(line.substring(kind.length() + 1).trim());
                    break;
                case "browser":
                    f = line.split(";", 3);
                    browserVersion = f[1];
                    browserPackageFile = f[2];
                    break;
                case "version":
                    f = line.split(";", 3);
                    version = f[1];
                    packageFile = f[2];
                    break;
                case "cata": {
                    f = line.split(";", 6);
                    Category c = new Category();
                    c.id = Integer.parseInt(f[1]);
                    c.parent = Integer.parseInt(f[2]);
                    c.isPlaylist = Integer.parseInt(f[3]);
                    c.pageUrl = f[4];
                    c.name = f[5];
                    categories.put(c.id, c);
                    break;
                }
                case "video": {
                    f = line.split(";", 13);
                    Entry e = new Entry();
                    e.id = f[1];
                    e.category = Integer.parseInt(f[2]);
                    e.time = Integer.parseInt(f[3]);
                    e.duration = Integer.parseInt(f[4]);
                    e.type = Integer.parseInt(f[5]);
                    e.profiles = f[6];
                    e.urls = f[7];
                    e.sizes = f[8];
                    e.source = f[9];
                    e.picture = f[10];
                    e.title = f[11];
                    if (f.length > 12) e.description = f[12];
                    entries.put(e.id, e);
                    break;
                }
                case "playlist": {
                    f = line.split(";", 9);
                    Entry e = new Entry();
                    e.id = f[1];
                    e.category = Integer.parseInt(f[2]);
                    e.time = Integer.parseInt(f[3]);
                    e.type = Integer.parseInt(f[4]);
                    e.source = f[5];
                    e.picture = f[6];
                    e.title = f[7];
                    if (f.length > 8) e.description = f[8];
                    e.episodes = new ArrayList<>();
                    entries.put(e.id, e);
                    break;
                }
                case "episode": {
                    f = line.split(";", 8);
                    Entry e = new Entry();
                    e.id = f[2];
                    e.duration = Integer.parseInt(f[3]);
                    e.profiles = f[4];
                    e.urls = f[5];
                    e.sizes = f[6];
                    e.title = f[7];
                    entries.get(f[1]).episodes.add(e);
                    break;
                }
                case "keywords":
                    f = line.split(";", 3);
                    keywords.put(f[1], Arrays.asList(f[2].split("\\|")));
                    break;
                default:
                    throw new IOException("unknown line in " + file + ": " + line);
            }
        }
    }

    public static HttpServer start(int port, String file) throws IOException {
        ContentServer catalog = new ContentServer(Paths.get(file));
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", catalog::handle);
        UpdateHandler.register(server, catalog);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: ContentServer <port> <catalog file>");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("content server on port " + server.getAddress().getPort() + " serving " + args[1]);
    }

    void handle(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            reply = reply(exchange.getRequestURI().getPath().substring(1), exchange.getRequestBody().readAllBytes());
            if (reply == null) status = 404;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            reply = null;
            status = 400;
        }
        UpdateHandler.send(exchange, status, reply);
    }

    /** The reply to one request; null when the catalog has nothing for it. */
    byte[] reply(String command, byte[] body) throws IOException {
        switch (command) {
            case "slogan": {
                MetaListMessage request = MetaListMessage.parseFrom(body);
                return ConfigMessage.newBuilder().addMETAMSG(ok(request.getMETAMSGList(), command))
                        .setSLOGAN(slogan).build().toByteArray();
            }
            case "initcontent": {
                MetaUpdateMessage request = MetaUpdateMessage.parseFrom(body);
                int count = 0;
                for (Entry e : entries.values()) {
                    if (e.time > request.getUPDTIME()) count++;
                }
                return MetaCountMessage.newBuilder().addMETAMSG(ok(request.getMETAMSGList(), command))
                        .setCOUNT(count).build().toByteArray();
            }
            case "catas": {
                CatalogResponse request = CatalogResponse.parseFrom(body);
                int parent = request.getCATAREQUEST(0).getPARENT();
                CatalogBuilder reply = CategoryList2.newBuilder().setPARENT(parent);
                for (Category c : categories.values()) {
                    if (c.parent == parent) {
                        reply.addCATA(CatalogItem.newBuilder().setPARENT(c.parent).setID(c.id).setNAME(c.name)
                                .setISPLAYLIST(c.isPlaylist).setPAGEURL(c.pageUrl));
                    }
                }
                return reply.getCATACount() == 0 ? null : reply.build().toByteArray();
            }
            case "videos": {
                CataPage request = CatalogMessage.parseFrom(body).getVIDEOCATAREQUEST(0);
                Category category = categories.get(request.getCATAID());
                List<Entry> all = new ArrayList<>();
                for (Entry e : entries.values()) {
                    if (e.category == request.getCATAID()) all.add(e);
                }
                List<Entry> page = page(all, request.getPAGE());
                if (category == null || page == null) return null;
                VideoListResponseBuilder reply = VideoCategory.newBuilder().setCATAID(category.id)
                        .setNAME(category.name).setPAGE(request.getPAGE()).setTOTALPAGE(totalPages(all));
                for (Entry e : page) reply.addVIDEO(info(e));
                return reply.build().toByteArray();
            }
            case "keywords": {
                MetaList request = MetaList.parseFrom(body);
                CataListBuilder words = CataListMessage.newBuilder();
                for (Map.Entry<String, List<String>> k : keywords.entrySet()) {
                    words.addCATA(NameWords.newBuilder().setNAME(k.getKey()).addAllWORD(k.getValue()));
                }
                return SyncResponse.newBuilder().addMETAMSG(ok(request.getMETAMSGList(), command))
                        .addKWCATAS(words).build().toByteArray();
            }
            case "search": {
                CatalogEntry request = CatalogEntry.parseFrom(body);
                String keyword = request.getKEYWORD().toLowerCase();
                Category top = null;
                for (Category c : categories.values()) {
                    if (c.parent == 0 && c.name.equals(request.getCATANAME())) top = c;
                }
                // Plain videos first; playlists only when no plain video matches, as the
                // result list shows one kind.
                List<Entry> videos = new ArrayList<>(), playlists = new ArrayList<>();
                for (Entry e : entries.values()) {
                    if (e.title.toLowerCase().contains(keyword) && (top == null || topOf(e) == top.id)) {
                        (e.episodes == null ? videos : playlists).add(e);
                    }
                }
                List<Entry> all = videos.isEmpty() ? playlists : videos;
                if (all.isEmpty()) return new byte[0];
                List<Entry> page = page(all, request.getPAGE());
                if (page == null) return null;
                VideoPageBuilder reply = VideoPage.newBuilder().addMETAMSG(ok(request.getMETAMSGList(), command))
                        .setPAGE(request.getPAGE()).setTOTALPAGE(totalPages(all));
                for (Entry e : page) reply.addVIDEO(info(e));
                return reply.build().toByteArray();
            }
            case "related": {
                MetaKeywords request = MetaKeywords.parseFrom(body);
                Entry asked = null;
                for (Entry e : entries.values()) {
                    if (e.episodes == null && e.title.equals(request.getKEYWORD())) asked = e;
                }
                if (asked == null) return null;
                Set<String> words = words(asked.title);
                MediaResponseBuilder reply = MetaVideoPayload.newBuilder().addMETAMSG(ok(request.getMETAMSGList(), command));
                int n = 0;
                for (Entry e : entries.values()) {
                    if (e == asked || e.episodes != null || n == pageSize) continue;
                    Set<String> shared = words(e.title);
                    shared.retainAll(words);
                    if (e.category == asked.category || !shared.isEmpty()) {
                        reply.addVIDEO(info(e));
                        n++;
                    }
                }
                return reply.build().toByteArray();
            }
            case "playlist": {
                Entry playlist = entries.get(PlayListMessage.parseFrom(body).getPLAYLISTID(0));
                if (playlist == null || playlist.episodes == null) return null;
                PlaylistBuilder2 reply = PlaylistInfo.newBuilder().setPLAYLISTID(playlist.id);
                for (Entry e : playlist.episodes) {
                    reply.addPLAYLISTITEM(VideoInfo2.newBuilder().setVID(e.id).setNAME(e.title).setTITLE(playlist.title)
                            .setPROFILES(e.profiles).setURLSEXT(e.urls).setSIZE(e.sizes).setDURATION(e.duration)
                            .setTYPE(playlist.type).setCOPYRIGHT(playlist.source));
                }
                return reply.build().toByteArray();
            }
            case "pic": {
                List<?> ids = MetaVideoIdsMessage.parseFrom(body).getVIDList();
                byte[] picture = picture(ids.isEmpty() ? null : (String) ids.get(0));
                return picture == null ? null : VideoPic.newBuilder().setVID((String) ids.get(0))
                        .setPIC(ByteString.copyFrom(picture)).build().toByteArray();
            }
            case "listpic": {
                String id = PlayListMessage.parseFrom(body).getPLAYLISTID(0);
                byte[] picture = picture(id);
                return picture == null ? null : PlaylistCoverMessage.newBuilder().setPLAYLISTID(id)
                        .setPIC(ByteString.copyFrom(picture)).build().toByteArray();
            }
            case "playstart":
            case "playend":
                // Play statistics (a form from the player): taken and not kept.
                return new byte[0];
            // The update check and the package download (version, packageFile) are UpdateHandler's.
            default:
                return null;
        }
    }

    /** The reply header: the request's command and sequence number, result 0. */
    static CommandResponse ok(List<?> requestHeaders, String command) {
        CommandMessage asked = requestHeaders.isEmpty() ? null : (CommandMessage) requestHeaders.get(0);
        return CommandResponse.newBuilder().setCMD(asked == null ? command : asked.getCMD())
                .setSEQID(asked == null ? 0 : asked.getSEQID()).setRESULT(0).build();
    }

    /** A catalog row: a plain video, or a playlist described by its first episode. */
    VideoInfo3 info(Entry e) {
        Entry first = e.episodes == null || e.episodes.isEmpty() ? e : e.episodes.get(0);
        String pageUrl = categories.containsKey(e.category) ? categories.get(e.category).pageUrl : "";
        return VideoInfo3.newBuilder().setVID(e.id).setISPLAYLIST(e.episodes == null ? 0 : 1)
                .setPLAYLISTID(e.episodes == null ? "" : e.id).setTYPE(e.type).setDURATION(first.duration)
                .setTITLE(e.title).setPROFILES(nonNull(first.profiles)).setURLSEXT(nonNull(first.urls))
                .setSIZE(nonNull(first.sizes)).setCOPYRIGHT(e.source).setDESCRIPTION(e.description)
                .setLATESTUPDATE(e.episodes == null || e.episodes.isEmpty() ? "" : e.episodes.get(e.episodes.size() - 1).title)
                .setPAGEURL(pageUrl).build();
    }

    List<Entry> page(List<Entry> all, int page) {
        if (page < 1 || page > totalPages(all)) return null;
        return all.subList((page - 1) * pageSize, Math.min(all.size(), page * pageSize));
    }

    int totalPages(List<Entry> all) {
        return (all.size() + pageSize - 1) / pageSize;
    }

    int topOf(Entry e) {
        Category c = categories.get(e.category);
        while (c != null && c.parent != 0) c = categories.get(c.parent);
        return c == null ? 0 : c.id;
    }

    byte[] picture(String id) {
        Entry e = id == null ? null : entries.get(id);
        if (e == null || e.picture.isEmpty()) return null;
        try {
            return Files.readAllBytes(folder.resolve(e.picture));
        } catch (IOException ex) {
            return null;
        }
    }

    static Set<String> words(String title) {
        Set<String> words = new HashSet<>(Arrays.asList(title.toLowerCase().split("[\\s\\p{Punct}\\p{IsPunctuation}]+")));
        words.remove("");
        return words;
    }

    static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
