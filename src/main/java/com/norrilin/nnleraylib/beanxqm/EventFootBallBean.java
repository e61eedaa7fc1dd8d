/*
 * Turns a list of events into an org.json array by round-tripping each event through Gson into a
 * JSONObject. A null list gives an empty array.
 */
package com.norrilin.nnleraylib.beanxqm;

import com.google.gson.Gson;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventFootBallBean {
    private long id;
    /** One JSON object per event, in list order. */
    public static JSONArray getJsonFromInfos(List<EventFootBallBean> list) {
        JSONArray array = new JSONArray();
        if (list == null) {
            return array;
        }
        Gson gson = new Gson();
        // A null element becomes the text null, which JSONObject rejects, so that element is
        // dropped too.
        for (EventFootBallBean bean : list) {
            try {
                array.put(new JSONObject(gson.toJson(bean)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }
    public long getId() {
        return id;
    }
    public void setId(long id) {
        this.id = id;
    }
}
