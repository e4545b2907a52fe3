package pay;

public class TextRefresher {
}
