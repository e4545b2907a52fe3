package com.valvato.hqpay.model;

import java.io.Serializable;

/** Answer of card/countlimit: whether another saved card is allowed. */
public class QueryCardCountBean implements Serializable {
    public CheckDiffDto checkDiffDto;

    public static class CheckDiffDto implements Serializable {
        public boolean cardCountLimit;
        public boolean sameCardLimit;
    }
}
