package threeds;

import java.io.Serializable;

/** The common base of 3-D Secure session settings. */
public class SessionConfigBase implements Serializable {
}
