/*
 * Handles a tap on a comment row by focusing the detail screen's comment input, showing the soft
 * keyboard and recording whose comment is being answered. The tapped user's id is compared with
 * the id saved under the "key_userid" preference. If they match, the reply flag is cleared.
 * Otherwise the hint and reply name are set from the URL-decoded nickname and the flag is set.
 */
package com.renvifen.cookies.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.renvifen.cookies.bean.CondenCommentsResult;
import com.renvifen.cookies.util.PreferenceHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

/**
 * Starts a reply to the tapped comment. The position indexes the list passed at construction.
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener
{
	private final List<CondenCommentsResult> comments;
	final CommentsResultCallback owner;

	CommentItemClickListener(CommentsResultCallback callback, List<CondenCommentsResult> list)
	{
		owner = callback;
		comments = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		owner.activity.etCommentInput.requestFocus();
		InputMethodManager inputMethodManager = (InputMethodManager)owner.activity.getSystemService(CondenDetailActivity.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(owner.activity.etCommentInput, 0);

		// The target id is stored before the check, so it changes even when the tapped comment is
		// the user's own.
		owner.activity.replyTargetUserId = comments.get(position).user.uid;
		// The saved id defaults to "" when the preference is absent.
		if (owner.activity.replyTargetUserId.equals((String)(PreferenceHelper.getInstance().get(owner.activity, "key_userid", ""))))
		{
			owner.activity.isReplyingToUser = false;
		} else
		{
			try
			{
				// URLDecoder turns percent escapes into characters and '+' into a space, so
				// "Tom+Lee" shows as "回复  Tom Lee"; UTF-8 is a charset every Java platform must
				// support.
				owner.activity.etCommentInput.setHint("回复  " + URLDecoder.decode(comments.get(position).user.nickName, "utf-8"));
			}
			catch (UnsupportedEncodingException hintException)
			{
				hintException.printStackTrace();
			}
			owner.activity.isReplyingToUser = true;
			try
			{
				owner.activity.replyUserName = URLDecoder.decode(comments.get(position).user.nickName, "utf-8");
			}
			catch (UnsupportedEncodingException nameException)
			{
				nameException.printStackTrace();
			}
		}
	}
}
