package pay;

public class AlternativePayHelper {
}
