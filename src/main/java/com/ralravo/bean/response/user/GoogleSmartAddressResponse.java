package com.ralravo.bean.response.user;

import java.util.List;

/**
 * The address autocomplete answer (read by Gson): the places that match the typed text.
 */
public class GoogleSmartAddressResponse {

    private List<PredictionsBean> predictions;

    public List<PredictionsBean> getPredictions() {
        return predictions;
    }

    public static class PredictionsBean {

        /** The place to ask the address detail of. */
        private String place_id;
        private StructuredFormattingBean structured_formatting;

        public String getPlace_id() {
            return place_id;
        }

        public StructuredFormattingBean getStructured_formatting() {
            return structured_formatting;
        }

        public static class StructuredFormattingBean {

            private String main_text;
            private String secondary_text;

            public String getMain_text() {
                return main_text;
            }

            public String getSecondary_text() {
                return secondary_text;
            }
        }
    }
}
