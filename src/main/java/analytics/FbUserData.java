package analytics;

/**
 * The signed-in user's details that the Facebook events may carry; a field is null where the
 * settings withhold it, and gender is -1 then.
 */
public class FbUserData {

    public String email;
    public String firstName;
    public String lastName;
    public String phone;
    public String birthday;
    public int gender;
}
