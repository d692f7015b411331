package com.meta.android.mpg.account.internal.data.model;

import com.meta.android.thirdpart.gson.annotations.SerializedName;

import java.util.List;

public class HitResults {

    /**
     * Stays null when the JSON has no results key, so callers must check for null before
     * iterating.
     */
    @SerializedName("results")
    private List<HitResult> results;

    public List<HitResult> getResults() {
        return results;
    }

    public static class HitResult {
        @SerializedName("isHit")
        public int isHit;

        /**
         * Only the value 1 counts as a hit; 0, a missing field or any other number gives false.
         */
        public boolean isHit() {
            return isHit == 1;
        }
    }
}
