package pay;

public class PayApi {
}
