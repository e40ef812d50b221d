package com.android.medicineCommon.richeditor;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Local store of a user's unsent posts (drafts and posts being sent): one preferences file per
 * user id, one entry per post id holding the post as JSON.
 */
public class Post_Util {

    private static SharedPreferences getPrefs(Context context, String userId) {
        // The user id is part of the file name, so each user's drafts are kept apart. A null id
        // gives the file "post_draft_null".
        return context.getSharedPreferences("post_draft_" + userId, Context.MODE_PRIVATE);
    }

    /**
     * Stores the post under its id, replacing an earlier copy of the same post.
     */
    public static void storePost(Context context, String userId, PostInfo postInfo) {
        // commit writes at once and blocks until stored. The post id is the key, so a post without
        // a changed id replaces its earlier copy.
        getPrefs(context, userId).edit()
                .putString(postInfo.getPostId(), new Gson().toJson(postInfo)).commit();
    }

    public static void clearPost(Context context, String userId, String postId) {
        getPrefs(context, userId).edit().remove(postId).commit();
    }

    public static List<PostInfo> getPostList(Context context, String userId) {
        List<PostInfo> list = new ArrayList<PostInfo>();
        Gson gson = new Gson();
        // Every entry in the file is read as a post. The order is that of the map getAll returns,
        // not post time.
        for (Map.Entry<String, ?> entry : getPrefs(context, userId).getAll().entrySet()) {
            list.add(gson.fromJson((String) entry.getValue(), PostInfo.class));
        }
        return list;
    }
}
