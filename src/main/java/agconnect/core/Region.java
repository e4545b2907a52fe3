package agconnect.core;

import java.util.Arrays;

/**
 * Define different regions
 *
 */
public final class Region {
    /**
     * Default region
     */
    public static final Region DEFAULT = new Region(0);

    /**
     * China mainland region
     */
    public static final Region CHINA = new Region(1);

    /**
     * Germany region
     */
    public static final Region GERMANY = new Region(2);

    /**
     * Russia region
     */
    public static final Region RUSSIA = new Region(3);

    /**
     * Singapore region
     */
    public static final Region SINGAPORE = new Region(4);

    /**
     * code of region
     */
    public final int code;


    /**
     * The constructor is private, so only the five constants exist, and equals compares their
     * codes.
     */
    private Region(int code) {
        this.code = code;
    }


    /**
     * Returns the country code for the current region
     *
     * @return country code for the current region, return "UNKNOWN" if cannot find a specific region.
     */
    public String getCountryCode() {
        // Code 0 (DEFAULT) falls to the default branch and returns "UNKNOWN".
        switch (code) {
            case 1:
                return "CN";
            case 2:
                return "DE";
            case 3:
                return "RU";
            case 4:
                return "SG";
            default:
                return "UNKNOWN";
        }
    }

    public final int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Region region = (Region) o;
        return code == region.code;
    }

    @Override
    public int hashCode() {
        // Boxes code into a one-element array, so the hash is 31 + code; GERMANY (2) hashes to 33.
        return hash(code);
    }
}
