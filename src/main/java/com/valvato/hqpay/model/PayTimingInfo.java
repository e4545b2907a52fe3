/*
 * Serializable set of frame-rate figures that toJson copies into a JSON object, using keys spelled
 * exactly like the field names.
 */
package com.valvato.hqpay.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/** Frame-rate and timing figures of a payment page, reported as one event. */
public class PayTimingInfo implements Serializable {
    /**
     * Field names double as JSON keys in toJson, so renaming one changes the reported key unless
     * toJson is updated too.
     */
    public long FPS_start_time;
    public long FPS_end_time;
    public long Highest_FPS;
    public long Lowest_FPS;
    public long fpsCounter;
    public long fpsNum;

    /**
     * Builds a new object on each call. If a JSONException occurs, it is printed and the object is
     * still returned with the keys put before it.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("FPS_start_time", FPS_start_time);
            json.put("FPS_end_time", FPS_end_time);
            json.put("Highest_FPS", Highest_FPS);
            json.put("Lowest_FPS", Lowest_FPS);
            json.put("fpsCounter", fpsCounter);
            json.put("fpsNum", fpsNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
