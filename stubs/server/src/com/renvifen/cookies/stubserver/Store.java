// Stand-in for the app's backend, which can't be had here: a small working replacement for tests
// and local runs (see README, "Stand-ins").
package com.renvifen.cookies.stubserver;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The stand-in's data: everything lives in memory and starts from stubserver-seed.json. Text the
 * app URL-decodes (nickName, desc, tweetContent, commentContent, reply messages) is kept
 * URL-encoded, as the app sends it; the seed holds it readable and is encoded on load. Pictures
 * and videos are kept as bytes under a media name and served at {base}media/{name}.
 */
final class Store {

	static final class User {
		String uid, account, type = "0", password = "", phoneNum = "", nickName = "", avatar = DEFAULT_AVATAR;
		String desc = "", location = "", gender = "", brithday = "", isTalent = "0", deviceToken = "";
		int level = 1, totalIntegral, experience, gold;
	}

	static final class Picture {
		String media;
		int width, height;
	}

	static final class Comment {
		String id, uid, content, createDate;
	}

	static final class Post {
		String id, uid, sportType, title, content, createDate;
		int viewCount;
		final List<Picture> pictures = new ArrayList<Picture>();
		final Set<String> likers = new LinkedHashSet<String>();
		final List<Comment> comments = new ArrayList<Comment>();
	}

	static final class Magazine {
		String id, title, summary, createDate, cover;
		List<String> body = new ArrayList<String>();
	}

	static final class Entry {
		String id, uid, joinStatus, video, cover;
		int votingNum;
	}

	static final class Contest {
		String id, name, rule, competitionLevel, userConfine, seconds, cover;
		int consumption, signUpNumber;
		long signUpEnd, voteEnd;
		final List<Entry> entries = new ArrayList<Entry>();
		/** voter uid → entriesId */
		final Map<String, String> votes = new LinkedHashMap<String, String>();
	}

	static final class Wish {
		String id, uid, title, content, note, createDate, cover;
		int readCount;
		boolean completed;
		final List<String> joiners = new ArrayList<String>();
	}

	static final class Message {
		String id, uid, type, msg, tm, from = "", tweetId = "", activityId = "";
		boolean read;
	}

	static final class WeChatUser {
		String code, openid, unionid, nickname, province, city, country, avatar;
		int sex;
	}

	/** The icon shown next to a contest's fee. */
	static final String FEE_ICON = "fee.png";
	/** The avatar of a user who has not set one. */
	static final String DEFAULT_AVATAR = "avatar-default.png";

	final Map<String, User> users = new LinkedHashMap<String, User>();
	/** {follower, followed}, oldest first */
	final List<String[]> follows = new ArrayList<String[]>();
	/** {uid, favoritesType, targetId}, oldest first */
	final List<String[]> favorites = new ArrayList<String[]>();
	final Map<String, Magazine> magazines = new LinkedHashMap<String, Magazine>();
	final Map<String, Post> posts = new LinkedHashMap<String, Post>();
	final Map<String, Contest> contests = new LinkedHashMap<String, Contest>();
	final Map<String, Wish> wishes = new LinkedHashMap<String, Wish>();
	final List<Message> messages = new ArrayList<Message>();
	final List<WeChatUser> weChatUsers = new ArrayList<WeChatUser>();
	/** access token → WeChat user */
	final Map<String, WeChatUser> weChatTokens = new HashMap<String, WeChatUser>();
	final List<JSONObject> feedback = new ArrayList<JSONObject>();
	final List<JSONObject> reports = new ArrayList<JSONObject>();
	/** phone → last code sent by validate.shtml (register) / validate2.shtml (reset) */
	final Map<String, String> registerCodes = new HashMap<String, String>();
	final Map<String, String> resetCodes = new HashMap<String, String>();
	/** phone → the SMS texts sent to it, oldest first */
	final Map<String, List<String>> inbox = new HashMap<String, List<String>>();
	final Map<String, byte[]> media = new HashMap<String, byte[]>();
	String reportNotes = "";

	private long lastUid;
	private int lastId;

	static Store load(String resource) {
		Store store = new Store();
		try (InputStream in = Store.class.getResourceAsStream(resource)) {
			if (in == null) {
				throw new IllegalStateException("seed not on the class path: " + resource);
			}
			store.seed(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("cannot read seed " + resource, e);
		}
		return store;
	}

	private void seed(JSONObject seed) throws JSONException {
		JSONArray a = seed.getJSONArray("users");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			User u = new User();
			u.uid = o.getString("uid");
			u.account = o.getString("account");
			u.phoneNum = u.account;
			u.password = o.getString("password");
			u.nickName = enc(o.getString("nickName"));
			u.desc = enc(o.optString("desc"));
			u.location = o.optString("location");
			u.gender = o.optString("gender");
			u.brithday = o.optString("brithday");
			u.level = o.optInt("level", 1);
			u.totalIntegral = o.optInt("totalIntegral");
			u.experience = o.optInt("experience");
			u.gold = o.optInt("gold");
			u.isTalent = o.optString("isTalent", "0");
			u.avatar = putMedia("avatar-" + u.uid + ".png", placeholder(o.getString("color"), 160, 160));
			users.put(u.uid, u);
			lastUid = Math.max(lastUid, Long.parseLong(u.uid));
		}
		a = seed.getJSONArray("weChatUsers");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			WeChatUser w = new WeChatUser();
			w.code = o.getString("code");
			w.openid = o.getString("openid");
			w.unionid = o.getString("unionid");
			w.nickname = o.getString("nickname");
			w.sex = o.optInt("sex");
			w.province = o.optString("province");
			w.city = o.optString("city");
			w.country = o.optString("country");
			w.avatar = putMedia("wx-" + w.openid + ".png", placeholder(o.getString("color"), 132, 132));
			weChatUsers.add(w);
		}
		a = seed.getJSONArray("follows");
		for (int i = 0; i < a.length(); i++) {
			follows.add(new String[] {a.getJSONArray(i).getString(0), a.getJSONArray(i).getString(1)});
		}
		a = seed.getJSONArray("favorites");
		for (int i = 0; i < a.length(); i++) {
			JSONArray f = a.getJSONArray(i);
			favorites.add(new String[] {f.getString(0), f.getString(1), f.getString(2)});
		}
		a = seed.getJSONArray("magazines");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Magazine m = new Magazine();
			m.id = o.getString("feedid");
			m.title = o.getString("feedTitle");
			m.summary = o.optString("summary");
			m.createDate = o.getString("createDate");
			m.cover = putMedia("magazine-" + m.id + ".png", placeholder(o.getString("color"), 720, 400));
			JSONArray body = o.getJSONArray("body");
			for (int j = 0; j < body.length(); j++) {
				m.body.add(body.getString(j));
			}
			magazines.put(m.id, m);
			seenId(m.id);
		}
		a = seed.getJSONArray("posts");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Post p = new Post();
			p.id = o.getString("tweetId");
			p.uid = o.getString("uid");
			p.sportType = o.getString("sportType");
			p.title = o.optString("tweetTitle");
			p.content = enc(o.getString("tweetContent"));
			p.createDate = o.getString("createDate");
			p.viewCount = o.optInt("viewCount");
			JSONArray pics = o.getJSONArray("pictures");
			for (int j = 0; j < pics.length(); j++) {
				JSONObject pic = pics.getJSONObject(j);
				Picture picture = new Picture();
				picture.width = pic.getInt("width");
				picture.height = pic.getInt("height");
				picture.media = putMedia("post-" + p.id + "-" + (j + 1) + ".png",
						placeholder(pic.getString("color"), picture.width, picture.height));
				p.pictures.add(picture);
			}
			JSONArray likes = o.getJSONArray("likes");
			for (int j = 0; j < likes.length(); j++) {
				p.likers.add(likes.getString(j));
			}
			JSONArray comments = o.getJSONArray("comments");
			for (int j = 0; j < comments.length(); j++) {
				JSONObject c = comments.getJSONObject(j);
				Comment comment = new Comment();
				comment.id = c.getString("commentId");
				comment.uid = c.getString("uid");
				comment.content = enc(c.getString("commentContent"));
				comment.createDate = c.getString("createDate");
				p.comments.add(comment);
				seenId(comment.id);
			}
			posts.put(p.id, p);
			seenId(p.id);
		}
		long now = System.currentTimeMillis();
		a = seed.getJSONArray("activities");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Contest c = new Contest();
			c.id = o.getString("activityId");
			c.name = o.getString("activityName");
			c.rule = o.getString("rule");
			c.competitionLevel = o.getString("competitionLevel");
			c.userConfine = o.getString("userConfine");
			c.consumption = o.getInt("consumption");
			c.signUpNumber = o.getInt("signUpNumber");
			c.seconds = o.getString("seconds");
			c.signUpEnd = now + o.getLong("signUpEndsInHours") * 3600000L;
			c.voteEnd = now + o.getLong("voteEndsInHours") * 3600000L;
			c.cover = putMedia("activity-" + c.id + ".png", placeholder(o.getString("color"), 720, 400));
			JSONArray entries = o.getJSONArray("entries");
			for (int j = 0; j < entries.length(); j++) {
				JSONObject e = entries.getJSONObject(j);
				Entry entry = new Entry();
				entry.id = e.getString("entriesId");
				entry.uid = e.getString("uid");
				entry.joinStatus = e.getString("joinStatus");
				entry.votingNum = e.getInt("votingNum");
				entry.cover = putMedia("entry-" + entry.id + ".png", placeholder(e.getString("color"), 480, 640));
				entry.video = putMedia("entry-" + entry.id + ".mp4",
						("placeholder video of entry " + entry.id).getBytes(StandardCharsets.UTF_8));
				c.entries.add(entry);
				seenId(entry.id);
			}
			JSONArray votes = o.getJSONArray("votes");
			for (int j = 0; j < votes.length(); j++) {
				c.votes.put(votes.getJSONArray(j).getString(0), votes.getJSONArray(j).getString(1));
			}
			contests.put(c.id, c);
			seenId(c.id);
		}
		a = seed.getJSONArray("wishes");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Wish w = new Wish();
			w.id = o.getString("wishId");
			w.uid = o.getString("uid");
			w.title = o.getString("wishTitle");
			w.content = o.getString("wishContent");
			w.note = o.optString("wishNote");
			w.createDate = o.getString("createDate");
			w.readCount = o.optInt("readCount");
			w.completed = o.optBoolean("completed");
			w.cover = putMedia("wish-" + w.id + ".png", placeholder(o.getString("color"), 720, 400));
			JSONArray joiners = o.getJSONArray("joiners");
			for (int j = 0; j < joiners.length(); j++) {
				w.joiners.add(joiners.getString(j));
			}
			wishes.put(w.id, w);
			seenId(w.id);
		}
		a = seed.getJSONArray("messages");
		for (int i = 0; i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			Message m = new Message();
			m.id = nextId();
			m.uid = o.getString("uid");
			m.type = o.getString("type");
			m.msg = "1".equals(m.type) || "2".equals(m.type) ? o.getString("msg") : enc(o.getString("msg"));
			m.tm = o.getString("tm");
			m.from = o.optString("from");
			m.tweetId = o.optString("tweetId");
			m.activityId = o.optString("activityId");
			m.read = o.optBoolean("read");
			messages.add(m);
		}
		reportNotes = seed.optString("reportNotes");
		putMedia(FEE_ICON, placeholder("e0a020", 48, 48));
		putMedia(DEFAULT_AVATAR, placeholder("a0a0a0", 160, 160));
	}

	private void seenId(String id) {
		lastId = Math.max(lastId, Integer.parseInt(id));
	}

	String nextId() {
		return String.valueOf(++lastId);
	}

	String nextUid() {
		return String.valueOf(++lastUid);
	}

	/** Keeps bytes under a new media name built from {@code name} and returns that name. */
	String putMedia(String name, byte[] bytes) {
		String safe = name.replaceAll("[^A-Za-z0-9._-]", "_");
		String stored = safe;
		for (int i = 2; media.containsKey(stored); i++) {
			stored = i + "-" + safe;
		}
		media.put(stored, bytes);
		return stored;
	}

	/** An absolute URL for a media name (or an already absolute URL) under {@code base}. */
	static String url(String base, String ref) {
		if (ref == null || ref.isEmpty() || ref.startsWith("http://") || ref.startsWith("https://")) {
			return ref == null ? "" : ref;
		}
		return base + "media/" + ref;
	}

	/** A solid-colour PNG; {@code rgb} is "rrggbb". */
	static byte[] placeholder(String rgb, int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Arrays.fill(((DataBufferInt) image.getRaster().getDataBuffer()).getData(), Integer.parseInt(rgb, 16));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(image, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	/** {width, height} of an image, or {0, 0} when its format is not one ImageIO reads. */
	static int[] imageSize(byte[] bytes) {
		try (ImageInputStream in = ImageIO.createImageInputStream(new ByteArrayInputStream(bytes))) {
			Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
			if (readers.hasNext()) {
				ImageReader reader = readers.next();
				try {
					reader.setInput(in);
					return new int[] {reader.getWidth(0), reader.getHeight(0)};
				} finally {
					reader.dispose();
				}
			}
		} catch (IOException e) {
			// not an image: no size
		}
		return new int[] {0, 0};
	}

	static String enc(String text) {
		try {
			return URLEncoder.encode(text, "utf-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	static String now(String pattern) {
		return new SimpleDateFormat(pattern).format(new Date());
	}

	User userByAccount(String account, String type) {
		for (User u : users.values()) {
			if (u.account.equals(account) && u.type.equals(type)) {
				return u;
			}
		}
		return null;
	}

	boolean isFollowing(String from, String to) {
		for (String[] f : follows) {
			if (f[0].equals(from) && f[1].equals(to)) {
				return true;
			}
		}
		return false;
	}

	/** Users {@code uid} follows (which == 0) or who follow {@code uid} (which == 1), newest first. */
	List<User> related(String uid, int which) {
		List<User> list = new ArrayList<User>();
		for (int i = follows.size() - 1; i >= 0; i--) {
			String[] f = follows.get(i);
			if (f[which].equals(uid) && users.containsKey(f[1 - which])) {
				list.add(users.get(f[1 - which]));
			}
		}
		return list;
	}

	boolean isFavorite(String uid, String type, String targetId) {
		for (String[] f : favorites) {
			if (f[0].equals(uid) && f[1].equals(type) && f[2].equals(targetId)) {
				return true;
			}
		}
		return false;
	}

	boolean hasUnread(String uid) {
		for (Message m : messages) {
			if (m.uid.equals(uid) && !m.read) {
				return true;
			}
		}
		return false;
	}

	void message(String to, String type, String msg, String from, String tweetId, String activityId) {
		Message m = new Message();
		m.id = nextId();
		m.uid = to;
		m.type = type;
		m.msg = msg;
		m.tm = now("yyyy-MM-dd HH:mm");
		m.from = from;
		m.tweetId = tweetId;
		m.activityId = activityId;
		messages.add(m);
	}

	/** "1" sign-up, "2" voting, "3" results, from the contest's two deadlines. */
	static String phase(Contest c) {
		long now = System.currentTimeMillis();
		return now < c.signUpEnd ? "1" : now < c.voteEnd ? "2" : "3";
	}

	/** Entries that count against the limit: all but the rejected ones ("3"). */
	static int entrants(Contest c) {
		int n = 0;
		for (Entry e : c.entries) {
			if (!"3".equals(e.joinStatus)) {
				n++;
			}
		}
		return n;
	}

	static Entry entryOf(Contest c, String uid) {
		for (Entry e : c.entries) {
			if (e.uid.equals(uid)) {
				return e;
			}
		}
		return null;
	}
}
