// Stand-in for the app's backend, which can't be had here: a small working replacement for tests
// and local runs (see README, "Stand-ins").
package com.renvifen.cookies.stubserver;

import com.renvifen.cookies.stubserver.Store.Comment;
import com.renvifen.cookies.stubserver.Store.Contest;
import com.renvifen.cookies.stubserver.Store.Entry;
import com.renvifen.cookies.stubserver.Store.Magazine;
import com.renvifen.cookies.stubserver.Store.Message;
import com.renvifen.cookies.stubserver.Store.Picture;
import com.renvifen.cookies.stubserver.Store.Post;
import com.renvifen.cookies.stubserver.Store.User;
import com.renvifen.cookies.stubserver.Store.Wish;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's *.shtml paths. Every answer is a flat JSON object with a string "status"; every
 * scalar is a string. Where the app has no code for a failure, "400" (bad or missing parameter)
 * or "404" (no such object) is sent with an errorDesc.
 */
final class Api {

	private final Store store;
	private final Random random = new Random();

	Api(Store store) {
		this.store = store;
	}

	/** The answer for one call, or null for a path the app does not call. */
	JSONObject handle(String path, Map<String, String> p, String base) throws JSONException {
		synchronized (store) {
			switch (path) {
			case "login/login.shtml": return login(p, base);
			case "validate.shtml": return sendCode(p, false);
			case "validate2.shtml": return sendCode(p, true);
			case "login/register.shtml": return register(p);
			case "login/retrievePassword.shtml": return retrievePassword(p);
			case "login/modifyPassword.shtml": return modifyPassword(p);
			case "login/logout.shtml": return logout(p);
			case "login/deviceToken.shtml": return deviceToken(p);
			case "login/obtainPersonal.shtml": return obtainPersonal(p, base);
			case "login/obtainBasic.shtml": return obtainBasic(p, base);
			case "login/modifyPersonal.shtml": return modifyPersonal(p, base);
			case "coagulate/display.shtml": return display(p, base);
			case "coagulate/payAttentionTo.shtml": return payAttentionTo(p);
			case "coagulate/payAttentionToList.shtml": return userList(p, base, 0);
			case "coagulate/fansList.shtml": return userList(p, base, 1);
			case "coagulate/coagulates.shtml": return coagulates(p, base);
			case "coagulate/announceCoagulates.shtml": return announceCoagulates(p, base);
			case "coagulate/startCoagulate.shtml": return startCoagulate(p);
			case "coagulate/coagulateDetail.shtml": return coagulateDetail(p, base);
			case "coagulate/commentaryList.shtml": return commentaryList(p, base);
			case "coagulate/commentCoagulate.shtml": return commentCoagulate(p);
			case "coagulate/orderGreat.shtml": return orderGreat(p);
			case "login/collectionContent.shtml": return collectionContent(p);
			case "login/collectionList.shtml": return collectionList(p, base);
			case "magazine/magazines.shtml": return magazines(p, base);
			case "magazine/isfavoritesM.shtml": return isfavoritesM(p);
			case "activity/activitys.shtml": return activitys(p, base);
			case "activity/activityDetail.shtml": return activityDetail(p, base);
			case "activity/activityRegistration.shtml": return activityRegistration(p);
			case "activity/activityRegistration2.shtml": return activityRegistration2(p);
			case "activity/activityParticipations.shtml": return activityParticipations(p, base);
			case "activity/activityVote.shtml": return activityVote(p);
			case "activity/activityResults.shtml": return activityResults(p, base);
			case "login/pushs.shtml": return pushs(p, base);
			case "login/delPushs.shtml": return delPushs(p);
			case "login/getPushType.shtml": return getPushType(p);
			case "wish/wishs.shtml": return wishs(p, base);
			case "login/opinionFeedback.shtml": return opinionFeedback(p);
			case "login/report.shtml": return report(p);
			default: return null;
			}
		}
	}

	// ---- account

	private JSONObject login(Map<String, String> p, String base) throws JSONException {
		String account = arg(p, "account");
		User u;
		if ("1".equals(arg(p, "type"))) {
			if (account.isEmpty()) {
				return fail("020105", "用户不存在");
			}
			u = store.userByAccount(account, "1");
			if (u == null) {
				u = new User();
				u.uid = store.nextUid();
				u.account = account;
				u.type = "1";
				u.nickName = arg(p, "nickName");
				if (!arg(p, "profileImaeUrl").isEmpty()) {
					u.avatar = arg(p, "profileImaeUrl");
				}
				u.gender = arg(p, "gender");
				store.users.put(u.uid, u);
			}
		} else {
			u = store.userByAccount(account, "0");
			if (u == null) {
				return fail("020105", "用户不存在");
			}
			if (!u.password.equals(arg(p, "password"))) {
				return fail("020104", "用户名或者密码错误");
			}
		}
		if (p.containsKey("deviceToken")) {
			u.deviceToken = arg(p, "deviceToken");
		}
		return ok().put("uid", u.uid).put("token", "1").put("type", u.type)
				.put("nickName", u.nickName).put("profileImaeUrl", Store.url(base, u.avatar))
				.put("followersCount", s(store.related(u.uid, 1).size()))
				.put("friendsCount", s(store.related(u.uid, 0).size()))
				.put("haveUnread", store.hasUnread(u.uid) ? "1" : "0");
	}

	private JSONObject sendCode(Map<String, String> p, boolean reset) throws JSONException {
		String phone = arg(p, "phoneNum");
		if (!phone.matches("1\\d{10}")) {
			return fail("020101", "短信验证码获取失败");
		}
		boolean registered = store.userByAccount(phone, "0") != null;
		if (!reset && registered) {
			return fail("020103", "该账号已注册");
		}
		if (reset && !registered) {
			return fail("020105", "该手机号没有注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		(reset ? store.resetCodes : store.registerCodes).put(phone, code);
		String text = (reset ? "您正在找回密码，验证码：" : "您正在注册，验证码：") + code;
		store.inbox.computeIfAbsent(phone, k -> new ArrayList<String>()).add(text);
		System.out.println("[stub sms] " + phone + " <- " + text);
		return ok();
	}

	private JSONObject register(Map<String, String> p) throws JSONException {
		String phone = arg(p, "phoneNum");
		if (store.userByAccount(phone, "0") != null) {
			return fail("020103", "该账号已注册");
		}
		String code = store.registerCodes.get(phone);
		if (code == null || !code.equals(arg(p, "verCode"))) {
			return fail("020102", "验证码错误");
		}
		if (arg(p, "password").isEmpty() || arg(p, "nickName").isEmpty()) {
			return fail("400", "密码和昵称不能为空");
		}
		store.registerCodes.remove(phone);
		User u = new User();
		u.uid = store.nextUid();
		u.account = phone;
		u.phoneNum = phone;
		u.password = arg(p, "password");
		u.nickName = arg(p, "nickName");
		store.users.put(u.uid, u);
		return ok();
	}

	private JSONObject retrievePassword(Map<String, String> p) throws JSONException {
		String phone = arg(p, "phoneNum");
		String code = store.resetCodes.get(phone);
		User u = store.userByAccount(phone, "0");
		if (u == null || code == null || !code.equals(arg(p, "verCode"))) {
			return fail("020102", "验证码错误");
		}
		if (arg(p, "password").isEmpty()) {
			return fail("400", "密码不能为空");
		}
		store.resetCodes.remove(phone);
		u.password = arg(p, "password");
		return ok();
	}

	private JSONObject modifyPassword(Map<String, String> p) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		if (u == null) {
			return fail("404", "用户不存在");
		}
		if (!u.password.equals(arg(p, "oldPassword"))) {
			return fail("020106", "旧密码错误");
		}
		if (arg(p, "newPassword").isEmpty()) {
			return fail("400", "新密码不能为空");
		}
		u.password = arg(p, "newPassword");
		return ok();
	}

	private JSONObject logout(Map<String, String> p) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		if (u != null) {
			u.deviceToken = "";
		}
		return ok();
	}

	private JSONObject deviceToken(Map<String, String> p) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		if (u != null) {
			u.deviceToken = arg(p, "deviceToken");
		}
		return ok();
	}

	// ---- profile

	private JSONObject obtainPersonal(Map<String, String> p, String base) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		if (u == null) {
			return fail("020111", "获取个人信息失败");
		}
		return profile(u, base);
	}

	private JSONObject profile(User u, String base) throws JSONException {
		return ok().put("uid", u.uid).put("account", u.account).put("phoneNum", u.phoneNum)
				.put("nickName", u.nickName).put("desc", u.desc).put("location", u.location)
				.put("gender", u.gender).put("brithday", u.brithday)
				.put("profileImaeUrl", Store.url(base, u.avatar));
	}

	private JSONObject obtainBasic(Map<String, String> p, String base) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		if (u == null) {
			return fail("020111", "获取个人信息失败");
		}
		return ok().put("nickName", u.nickName).put("profileImaeUrl", Store.url(base, u.avatar))
				.put("level", s(u.level)).put("totalIntegral", s(u.totalIntegral))
				.put("experience", s(u.experience)).put("gold", s(u.gold))
				.put("followersCount", s(store.related(u.uid, 1).size()))
				.put("friendsCount", s(store.related(u.uid, 0).size()))
				.put("haveUnread", store.hasUnread(u.uid) ? "1" : "0");
	}

	private JSONObject modifyPersonal(Map<String, String> p, String base) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		if (u == null) {
			return fail("404", "用户不存在");
		}
		if (arg(p, "nickName").isEmpty()) {
			return fail("400", "昵称不能为空");
		}
		String picture = arg(p, "profileImaeUrl");
		if (!picture.isEmpty()) {
			byte[] bytes = base64(picture);
			if (bytes == null) {
				return fail("400", "头像数据有误");
			}
			String name = arg(p, "photoName").isEmpty() ? "avatar.jpg" : arg(p, "photoName");
			u.avatar = store.putMedia("u" + u.uid + "-" + name, bytes);
		}
		u.nickName = arg(p, "nickName");
		u.desc = arg(p, "desc");
		u.location = arg(p, "location");
		u.gender = arg(p, "gender");
		u.brithday = arg(p, "brithday");
		return profile(u, base);
	}

	private JSONObject display(Map<String, String> p, String base) throws JSONException {
		User target = store.users.get(arg(p, "targetUserId"));
		if (target == null) {
			return fail("020411", "获取个人展示界面失败");
		}
		JSONObject info = new JSONObject().put("uid", target.uid).put("nickName", target.nickName)
				.put("level", s(target.level)).put("profileImaeUrl", Store.url(base, target.avatar))
				.put("followersCount", s(store.related(target.uid, 1).size()))
				.put("friendsCount", s(store.related(target.uid, 0).size()))
				.put("following", store.isFollowing(arg(p, "uid"), target.uid) ? "1" : "0");
		return ok().put("userInfo", info);
	}

	// ---- follows

	/** Toggles the follow; "friendship" means opposite things at the two callers, so it is ignored. */
	private JSONObject payAttentionTo(Map<String, String> p) throws JSONException {
		String uid = arg(p, "uid");
		String target = arg(p, "targetUserId");
		if (!store.users.containsKey(uid) || !store.users.containsKey(target) || uid.equals(target)) {
			return fail("020406", "关注/取消关注失败");
		}
		for (int i = 0; i < store.follows.size(); i++) {
			String[] f = store.follows.get(i);
			if (f[0].equals(uid) && f[1].equals(target)) {
				store.follows.remove(i);
				return ok();
			}
		}
		store.follows.add(new String[] {uid, target});
		store.message(target, "2", "关注了你", uid, "", "");
		return ok();
	}

	private JSONObject userList(Map<String, String> p, String base, int which) throws JSONException {
		String owner = arg(p, "targetUserId").isEmpty() ? arg(p, "uid") : arg(p, "targetUserId");
		JSONArray users = new JSONArray();
		for (User u : page(store.related(owner, which), p)) {
			users.put(brief(u, base));
		}
		return ok().put("users", users);
	}

	// ---- posts

	private JSONObject coagulates(Map<String, String> p, String base) throws JSONException {
		String sport = arg(p, "sportType");
		List<Post> list = new ArrayList<Post>();
		for (Post post : newestFirst()) {
			if (sport.isEmpty() || "所有".equals(sport) || sport.equals(post.sportType)) {
				list.add(post);
			}
		}
		return ok().put("tweets", postItems(page(list, p), base));
	}

	private JSONObject announceCoagulates(Map<String, String> p, String base) throws JSONException {
		List<Post> list = new ArrayList<Post>();
		for (Post post : newestFirst()) {
			if (post.uid.equals(arg(p, "targetUserId"))) {
				list.add(post);
			}
		}
		return ok().put("tweets", postItems(page(list, p), base));
	}

	private List<Post> newestFirst() {
		List<Post> list = new ArrayList<Post>(store.posts.values());
		Collections.sort(list, new Comparator<Post>() {
			@Override
			public int compare(Post a, Post b) {
				int byDate = b.createDate.compareTo(a.createDate);
				return byDate != 0 ? byDate : Integer.parseInt(b.id) - Integer.parseInt(a.id);
			}
		});
		return list;
	}

	private JSONArray postItems(List<Post> posts, String base) throws JSONException {
		JSONArray items = new JSONArray();
		for (Post post : posts) {
			items.put(postItem(post, base));
		}
		return items;
	}

	private JSONObject postItem(Post post, String base) throws JSONException {
		return new JSONObject().put("tweetId", post.id).put("tweetContent", post.content)
				.put("createDate", post.createDate).put("sportType", post.sportType)
				.put("viewCount", s(post.viewCount)).put("likeCount", s(post.likers.size()))
				.put("commentsCount", s(post.comments.size()))
				.put("thumbnallImageurl", post.pictures.isEmpty() ? "" : Store.url(base, post.pictures.get(0).media))
				.put("user", brief(store.users.get(post.uid), base));
	}

	private JSONObject startCoagulate(Map<String, String> p) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		String[] covers = arg(p, "coverSource").split(",");
		String[] names = arg(p, "photoName").split(",");
		if (u == null || arg(p, "tweetContent").isEmpty() || arg(p, "coverSource").isEmpty() || covers.length > 6) {
			return fail("020401", "发表凝聚失败");
		}
		Post post = new Post();
		post.id = store.nextId();
		for (int i = 0; i < covers.length; i++) {
			byte[] bytes = base64(covers[i]);
			if (bytes == null) {
				return fail("020401", "发表凝聚失败");
			}
			Picture picture = new Picture();
			int[] size = Store.imageSize(bytes);
			picture.width = size[0];
			picture.height = size[1];
			String name = i < names.length && !names[i].isEmpty() ? names[i] : (i + 1) + ".jpg";
			picture.media = store.putMedia("post-" + post.id + "-" + name, bytes);
			post.pictures.add(picture);
		}
		post.uid = u.uid;
		post.sportType = arg(p, "sportType");
		post.title = arg(p, "tweetTitle");
		post.content = arg(p, "tweetContent");
		post.createDate = Store.now("yyyy-MM-dd HH:mm:ss");
		store.posts.put(post.id, post);
		u.totalIntegral += 5;
		return ok();
	}

	private JSONObject coagulateDetail(Map<String, String> p, String base) throws JSONException {
		Post post = store.posts.get(arg(p, "tweetId"));
		if (post == null) {
			return fail("404", "凝聚不存在");
		}
		String viewer = arg(p, "uid");
		post.viewCount++;
		JSONObject answer = ok();
		JSONObject item = postItem(post, base);
		for (String key : new String[] {"tweetId", "tweetContent", "createDate", "sportType", "commentsCount", "likeCount"}) {
			answer.put(key, item.getString(key));
		}
		JSONArray pictures = new JSONArray();
		for (Picture picture : post.pictures) {
			pictures.put(new JSONObject().put("imageUrl", Store.url(base, picture.media))
					.put("width", s(picture.width)).put("height", s(picture.height)));
		}
		JSONArray likers = new JSONArray();
		List<String> uids = new ArrayList<String>(post.likers);
		Collections.reverse(uids);
		for (String uid : uids) {
			if (store.users.containsKey(uid)) {
				likers.put(brief(store.users.get(uid), base));
			}
		}
		return answer.put("isLike", post.likers.contains(viewer) ? "1" : "0")
				.put("isFavorites", store.isFavorite(viewer, "2", post.id) ? "1" : "0")
				.put("middleImageurl", pictures)
				.put("user", brief(store.users.get(post.uid), base)
						.put("following", store.isFollowing(viewer, post.uid) ? "1" : "0"))
				.put("users", likers);
	}

	private JSONObject commentaryList(Map<String, String> p, String base) throws JSONException {
		Post post = store.posts.get(arg(p, "tweetId"));
		JSONArray comments = new JSONArray();
		if (post != null) {
			List<Comment> list = new ArrayList<Comment>(post.comments);
			Collections.reverse(list);
			for (Comment c : page(list, p)) {
				User u = store.users.get(c.uid);
				comments.put(new JSONObject().put("commentId", c.id).put("commentContent", c.content)
						.put("createDate", c.createDate).put("user", new JSONObject().put("uid", u.uid)
								.put("nickName", u.nickName).put("profileImaeUrl", Store.url(base, u.avatar))));
			}
		}
		return ok().put("comments", comments);
	}

	private JSONObject commentCoagulate(Map<String, String> p) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		Post post = store.posts.get(arg(p, "tweetId"));
		if (u == null || post == null || arg(p, "tweetContent").isEmpty()) {
			return fail("020404", "评论凝聚失败");
		}
		Comment c = new Comment();
		c.id = store.nextId();
		c.uid = u.uid;
		c.content = arg(p, "tweetContent");
		c.createDate = Store.now("yyyy-MM-dd HH:mm:ss");
		post.comments.add(c);
		String target = arg(p, "targetUserId");
		if (!post.uid.equals(u.uid)) {
			store.message(post.uid, "3", c.content, u.uid, post.id, "");
		}
		if (store.users.containsKey(target) && !target.equals(u.uid) && !target.equals(post.uid)) {
			store.message(target, "3", c.content, u.uid, post.id, "");
		}
		return ok();
	}

	private JSONObject orderGreat(Map<String, String> p) throws JSONException {
		String uid = arg(p, "uid");
		Post post = store.posts.get(arg(p, "tweetId"));
		String like = arg(p, "isLike");
		if (!store.users.containsKey(uid) || post == null || !(like.equals("1") || like.equals("0"))) {
			return fail("020406", "点赞/取消点赞失败");
		}
		if (like.equals("1")) {
			post.likers.add(uid);
		} else {
			post.likers.remove(uid);
		}
		return ok();
	}

	// ---- favourites

	private JSONObject collectionContent(Map<String, String> p) throws JSONException {
		String uid = arg(p, "uid");
		String type = arg(p, "favoritesType");
		String target = arg(p, "targetId");
		boolean exists = "1".equals(type) ? store.magazines.containsKey(target)
				: "2".equals(type) ? store.posts.containsKey(target)
				: "3".equals(type) && store.contests.containsKey(target);
		if (!store.users.containsKey(uid) || !exists) {
			return fail("020112", "收藏失败");
		}
		for (int i = 0; i < store.favorites.size(); i++) {
			String[] f = store.favorites.get(i);
			if (f[0].equals(uid) && f[1].equals(type) && f[2].equals(target)) {
				store.favorites.remove(i);
				return ok();
			}
		}
		store.favorites.add(new String[] {uid, type, target});
		return ok();
	}

	private JSONObject collectionList(Map<String, String> p, String base) throws JSONException {
		String uid = arg(p, "uid");
		String type = arg(p, "favoritesType");
		List<String> ids = new ArrayList<String>();
		for (int i = store.favorites.size() - 1; i >= 0; i--) {
			String[] f = store.favorites.get(i);
			if (f[0].equals(uid) && f[1].equals(type)) {
				ids.add(f[2]);
			}
		}
		JSONArray items = new JSONArray();
		for (String id : page(ids, p)) {
			if ("1".equals(type) && store.magazines.containsKey(id)) {
				items.put(magazineItem(store.magazines.get(id), uid, base));
			} else if ("2".equals(type) && store.posts.containsKey(id)) {
				items.put(postItem(store.posts.get(id), base));
			} else if ("3".equals(type) && store.contests.containsKey(id)) {
				items.put(contestItem(store.contests.get(id), uid, base));
			}
		}
		return ok().put("favorites", items);
	}

	// ---- magazines

	private JSONObject magazines(Map<String, String> p, String base) throws JSONException {
		List<Magazine> list = new ArrayList<Magazine>(store.magazines.values());
		Collections.reverse(list);
		JSONArray feeds = new JSONArray();
		for (Magazine m : page(list, p)) {
			feeds.put(magazineItem(m, arg(p, "uid"), base));
		}
		return ok().put("feeds", feeds);
	}

	private JSONObject magazineItem(Magazine m, String uid, String base) throws JSONException {
		return new JSONObject().put("feedid", m.id).put("feedTitle", m.title).put("summary", m.summary)
				.put("cover", Store.url(base, m.cover)).put("thumImage", Store.url(base, m.cover))
				.put("source", base + "magazine/article/" + m.id + ".html").put("createDate", m.createDate)
				.put("isFavorites", store.isFavorite(uid, "1", m.id) ? "1" : "0");
	}

	private JSONObject isfavoritesM(Map<String, String> p) throws JSONException {
		if (!store.magazines.containsKey(arg(p, "mid"))) {
			return fail("2604", "获取杂志收藏信息失败");
		}
		return ok().put("isfavorites", store.isFavorite(arg(p, "uid"), "1", arg(p, "mid")) ? "1" : "0");
	}

	// ---- contests

	private JSONObject activitys(Map<String, String> p, String base) throws JSONException {
		List<Contest> list = new ArrayList<Contest>();
		for (Contest c : store.contests.values()) {
			if (Store.phase(c).equals(arg(p, "activityType"))) {
				list.add(c);
			}
		}
		JSONArray items = new JSONArray();
		for (Contest c : page(list, p)) {
			items.put(contestItem(c, arg(p, "uid"), base));
		}
		return ok().put("activitys", items);
	}

	private JSONObject contestItem(Contest c, String uid, String base) throws JSONException {
		String phase = Store.phase(c);
		long now = System.currentTimeMillis();
		return new JSONObject().put("activityId", c.id).put("activityName", c.name)
				.put("coverSource", Store.url(base, c.cover)).put("rule", c.rule)
				.put("voteNumber", s(c.votes.size())).put("activityType", phase)
				.put("endTime1", "1".equals(phase) ? remaining(c.signUpEnd - now) : "1")
				.put("endTime2", now < c.voteEnd ? remaining(c.voteEnd - now) : "已结束")
				.put("registration", Store.entryOf(c, uid) != null ? "1" : "0")
				.put("userNumber", s(Store.entrants(c))).put("consumption", s(c.consumption))
				.put("profileImaeUrl", Store.url(base, Store.FEE_ICON))
				.put("signUpNumber", s(c.signUpNumber)).put("competitionLevel", c.competitionLevel)
				.put("userConfine", c.userConfine);
	}

	private static String remaining(long millis) {
		long minutes = Math.max(0, millis / 60000);
		return (minutes / 1440) + "天" + (minutes / 60 % 24) + "小时" + (minutes % 60) + "分";
	}

	private JSONObject activityDetail(Map<String, String> p, String base) throws JSONException {
		Contest c = store.contests.get(arg(p, "activityId"));
		if (c == null) {
			return fail("404", "活动不存在").put("activity", new JSONObject());
		}
		String uid = arg(p, "uid");
		Entry mine = Store.entryOf(c, uid);
		JSONArray joinUsers = new JSONArray();
		for (Entry e : c.entries) {
			if (!"3".equals(e.joinStatus) && store.users.containsKey(e.uid)) {
				joinUsers.put(brief(store.users.get(e.uid), base));
			}
		}
		String format = "yyyy-MM-dd HH:mm";
		JSONObject activity = new JSONObject().put("activityId", c.id)
				.put("competitionLevel", c.competitionLevel).put("signUpNumber", s(c.signUpNumber))
				.put("userConfine", c.userConfine).put("activityName", c.name).put("rule", c.rule)
				.put("seconds", c.seconds)
				.put("isFavorites", store.isFavorite(uid, "3", c.id) ? "1" : "0")
				.put("registration", mine != null ? "1" : "0")
				.put("timeExplain", "报名截止：" + new SimpleDateFormat(format).format(c.signUpEnd)
						+ "，投票截止：" + new SimpleDateFormat(format).format(c.voteEnd))
				.put("condition", ("不限".equals(c.userConfine) ? "等级不限" : "等级LV." + c.userConfine)
						+ "，报名消耗" + c.consumption + "积分，限" + c.signUpNumber + "人")
				.put("joinStatus", mine == null ? "0" : mine.joinStatus).put("joinUsers", joinUsers);
		return ok().put("activity", activity);
	}

	/** The sign-up checks, in the order the codes are numbered; null when they all pass. */
	private JSONObject signUpRefusal(User u, Contest c) throws JSONException {
		if (!"1".equals(Store.phase(c))) {
			return fail("2604", "报名时间已过");
		}
		if (!"不限".equals(c.userConfine) && u.level < Integer.parseInt(c.userConfine)) {
			return fail("2601", "等级不对等");
		}
		if (u.totalIntegral < c.consumption) {
			return fail("2602", "积分不够");
		}
		Entry mine = Store.entryOf(c, u.uid);
		if (Store.entrants(c) >= c.signUpNumber && (mine == null || "3".equals(mine.joinStatus))) {
			return fail("2603", "比赛人数已满");
		}
		return null;
	}

	private JSONObject activityRegistration(Map<String, String> p) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		Contest c = store.contests.get(arg(p, "activityId"));
		if (u == null || c == null) {
			return fail("404", u == null ? "用户不存在" : "活动不存在");
		}
		JSONObject refusal = signUpRefusal(u, c);
		return refusal != null ? refusal : ok();
	}

	/** Keeps the entry video; the entry waits for review ("1"), and the fee is paid once. */
	private JSONObject activityRegistration2(Map<String, String> p) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		Contest c = store.contests.get(arg(p, "activityId"));
		if (u == null || c == null) {
			return fail("404", u == null ? "用户不存在" : "活动不存在");
		}
		Entry entry = Store.entryOf(c, u.uid);
		JSONObject refusal = entry == null || "3".equals(entry.joinStatus) ? signUpRefusal(u, c) : null;
		if (refusal != null) {
			return refusal;
		}
		byte[] video = base64(arg(p, "video"));
		if (video == null || video.length == 0) {
			return fail("400", "视频数据有误");
		}
		if (entry == null) {
			entry = new Entry();
			entry.id = store.nextId();
			entry.uid = u.uid;
			entry.cover = store.putMedia("entry-" + entry.id + ".png", Store.placeholder("404040", 480, 640));
			c.entries.add(entry);
			u.totalIntegral -= c.consumption;
		}
		String name = arg(p, "videoName").isEmpty() ? "video.mp4" : arg(p, "videoName");
		entry.video = store.putMedia("entry-" + entry.id + "-" + name, video);
		entry.joinStatus = "1";
		return ok();
	}

	private List<Entry> approved(Contest c) {
		List<Entry> list = new ArrayList<Entry>();
		for (Entry e : c.entries) {
			if ("2".equals(e.joinStatus) && store.users.containsKey(e.uid)) {
				list.add(e);
			}
		}
		return list;
	}

	private JSONObject activityParticipations(Map<String, String> p, String base) throws JSONException {
		Contest c = store.contests.get(arg(p, "activityId"));
		if (c == null) {
			return fail("404", "活动不存在").put("entries", new JSONArray());
		}
		String uid = arg(p, "uid");
		String votedFor = c.votes.get(uid);
		JSONArray entries = new JSONArray();
		for (Entry e : page(approved(c), p)) {
			entries.put(new JSONObject().put("entriesId", e.id)
					.put("videoCover", Store.url(base, e.cover)).put("videoSource", Store.url(base, e.video))
					.put("userVote", e.id.equals(votedFor) ? "1" : "0").put("votingNum", s(e.votingNum))
					.put("user", brief(store.users.get(e.uid), base)));
		}
		return ok().put("isFavorites", store.isFavorite(uid, "3", c.id) ? "1" : "0")
				.put("whetherVote", votedFor != null ? "1" : "0").put("entries", entries);
	}

	private JSONObject activityVote(Map<String, String> p) throws JSONException {
		User u = store.users.get(arg(p, "uid"));
		Contest c = store.contests.get(arg(p, "activityId"));
		Entry target = null;
		if (c != null) {
			for (Entry e : approved(c)) {
				if (e.id.equals(arg(p, "entriesId"))) {
					target = e;
				}
			}
		}
		if (u == null || target == null) {
			return fail("404", "作品不存在");
		}
		if (!"2".equals(Store.phase(c))) {
			return fail("400", "不在投票时间内");
		}
		if (c.votes.containsKey(u.uid)) {
			return fail("400", "已经投过票了");
		}
		c.votes.put(u.uid, target.id);
		target.votingNum++;
		u.totalIntegral += 2;
		return ok().put("integralState", "积分+2");
	}

	private JSONObject activityResults(Map<String, String> p, String base) throws JSONException {
		Contest c = store.contests.get(arg(p, "activityId"));
		if (c == null) {
			return fail("404", "活动不存在").put("results", new JSONArray());
		}
		List<Entry> ranked = approved(c);
		Collections.sort(ranked, new Comparator<Entry>() {
			@Override
			public int compare(Entry a, Entry b) {
				return a.votingNum != b.votingNum ? b.votingNum - a.votingNum
						: Integer.parseInt(a.id) - Integer.parseInt(b.id);
			}
		});
		int first = (pageNumber(p) - 1) * pageSize(p);
		JSONArray results = new JSONArray();
		List<Entry> slice = page(ranked, p);
		for (int i = 0; i < slice.size(); i++) {
			Entry e = slice.get(i);
			results.put(new JSONObject().put("entriesId", e.id).put("activityName", c.name)
					.put("videoCover", Store.url(base, e.cover)).put("videoSource", Store.url(base, e.video))
					.put("rank", s(first + i + 1)).put("votingNum", s(e.votingNum))
					.put("user", brief(store.users.get(e.uid), base)));
		}
		return ok().put("isFavorites", store.isFavorite(arg(p, "uid"), "3", c.id) ? "1" : "0")
				.put("results", results);
	}

	// ---- messages

	private JSONObject pushs(Map<String, String> p, String base) throws JSONException {
		String uid = arg(p, "uid");
		List<Message> list = new ArrayList<Message>();
		for (int i = store.messages.size() - 1; i >= 0; i--) {
			if (store.messages.get(i).uid.equals(uid)) {
				list.add(store.messages.get(i));
			}
		}
		JSONArray notifs = new JSONArray();
		for (Message m : page(list, p)) {
			m.read = true;
			JSONObject item = new JSONObject().put("type", m.type).put("msg", m.msg).put("tm", m.tm)
					.put("activityId", m.activityId).put("tweetId", m.tweetId);
			User from = store.users.get(m.from);
			if (from != null) {
				item.put("user", brief(from, base).put("following", store.isFollowing(uid, from.uid) ? "1" : "0"));
			}
			notifs.put(item);
		}
		return ok().put("notifs", notifs);
	}

	private JSONObject delPushs(Map<String, String> p) throws JSONException {
		String uid = arg(p, "uid");
		if (!store.users.containsKey(uid)) {
			return fail("404", "用户不存在");
		}
		for (int i = store.messages.size() - 1; i >= 0; i--) {
			if (store.messages.get(i).uid.equals(uid)) {
				store.messages.remove(i);
			}
		}
		return ok();
	}

	/** Whether a message's target still exists ("state" "1"), and a contest's current phase. */
	private JSONObject getPushType(Map<String, String> p) throws JSONException {
		String target = arg(p, "targetId");
		String type = arg(p, "type");
		JSONObject answer = ok();
		if ("2".equals(type)) {
			return answer.put("state", store.users.containsKey(target) ? "1" : "0");
		}
		if ("3".equals(type)) {
			return answer.put("state", store.posts.containsKey(target) ? "1" : "0");
		}
		Contest c = store.contests.get(target);
		return c == null ? answer.put("state", "0") : answer.put("state", "1").put("activityType", Store.phase(c));
	}

	// ---- wishes

	/** wishType "0": open wishes, "1": fulfilled ones, "2": the ones {@code uid} made or joined. */
	private JSONObject wishs(Map<String, String> p, String base) throws JSONException {
		String uid = arg(p, "uid");
		String type = arg(p, "wishType");
		List<Wish> list = new ArrayList<Wish>();
		for (Wish w : store.wishes.values()) {
			boolean mine = w.uid.equals(uid) || w.joiners.contains(uid);
			if ("0".equals(type) ? !w.completed : "1".equals(type) ? w.completed : "2".equals(type) && mine) {
				list.add(w);
			}
		}
		Collections.reverse(list);
		JSONArray items = new JSONArray();
		for (Wish w : page(list, p)) {
			JSONArray users = new JSONArray();
			for (String joiner : w.joiners) {
				User u = store.users.get(joiner);
				if (u != null) {
					users.put(new JSONObject().put("uid", u.uid).put("profileImaeUrl", Store.url(base, u.avatar)));
				}
			}
			User owner = store.users.get(w.uid);
			items.put(new JSONObject().put("wishId", w.id).put("wishTitle", w.title)
					.put("wishContent", w.content).put("wishNote", w.note).put("createDate", w.createDate)
					.put("readCount", s(w.readCount)).put("listType", type)
					.put("wishType", w.completed ? "1" : "0").put("isCompeled", w.completed ? "1" : "0")
					.put("isJoined", w.joiners.contains(uid) ? "1" : "0").put("joinCount", s(w.joiners.size()))
					.put("cover", Store.url(base, w.cover)).put("wishUrl", Store.url(base, w.cover))
					.put("profileImaeUrl", owner == null ? "" : Store.url(base, owner.avatar))
					.put("users", users));
		}
		return ok().put("wishList", items);
	}

	// ---- misc

	private JSONObject opinionFeedback(Map<String, String> p) throws JSONException {
		if (arg(p, "textContent").trim().isEmpty()) {
			return fail("020501", "提交失败");
		}
		store.feedback.add(new JSONObject(p).put("createDate", Store.now("yyyy-MM-dd HH:mm:ss")));
		return ok();
	}

	private JSONObject report(Map<String, String> p) throws JSONException {
		if (arg(p, "reason").isEmpty()) {
			return fail("400", "请选择举报原因");
		}
		if (!"1".equals(arg(p, "reportType")) && !"2".equals(arg(p, "reportType"))) {
			return fail("400", "举报类型有误");
		}
		store.reports.add(new JSONObject(p).put("createDate", Store.now("yyyy-MM-dd HH:mm:ss")));
		return ok();
	}

	// ---- helpers

	private JSONObject brief(User u, String base) throws JSONException {
		return new JSONObject().put("uid", u.uid).put("nickName", u.nickName)
				.put("profileImaeUrl", Store.url(base, u.avatar)).put("isTalent", u.isTalent);
	}

	private static JSONObject ok() throws JSONException {
		return new JSONObject().put("status", "200");
	}

	private static JSONObject fail(String status, String desc) throws JSONException {
		return new JSONObject().put("status", status).put("errorDesc", desc);
	}

	private static String arg(Map<String, String> p, String name) {
		String value = p.get(name);
		return value == null ? "" : value;
	}

	private static String s(int n) {
		return String.valueOf(n);
	}

	private static int number(Map<String, String> p, String name, int fallback) {
		try {
			int n = Integer.parseInt(arg(p, name).trim());
			return n > 0 ? n : fallback;
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static int pageNumber(Map<String, String> p) {
		return number(p, "page", 1);
	}

	private static int pageSize(Map<String, String> p) {
		return number(p, "count", 10);
	}

	/** One page (1-based "page", "count" items per page); past the end it is empty. */
	private static <T> List<T> page(List<T> list, Map<String, String> p) {
		long from = (long) (pageNumber(p) - 1) * pageSize(p);
		if (from >= list.size()) {
			return new ArrayList<T>();
		}
		return list.subList((int) from, (int) Math.min(list.size(), from + pageSize(p)));
	}

	/**
	 * Standard Base64 with any line breaks; a '+' that reached us as ' ' (a transport that did not
	 * form-encode) is put back. Null when the text is not Base64.
	 */
	private static byte[] base64(String text) {
		try {
			return Base64.getDecoder().decode(text.replace(' ', '+').replaceAll("[\\r\\n\\t]", ""));
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
