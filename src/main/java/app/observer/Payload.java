package app.observer;

/**
 * <p>观察者和被观察者之间的桥梁</p>
 */
public class Payload<T> {
}
