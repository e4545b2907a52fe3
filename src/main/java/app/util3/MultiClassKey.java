package app.util3;

import androidx.annotation.NonNull;

/**
 * A key object for storing a fixed set of two or more classes together as an element in a map or
 * similar.
 *
 */
 public class MultiClassKey {

  /**
   * first and second must be non-null once set, because equals and hashCode call methods on them
   * directly. Only third may be null.
   */
  public Class<?> first;
  public Class<?> second;
  public Class<?> third;

  public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second) {
    setFirstAndSecond(first, second);
  }

  public MultiClassKey(@NonNull Class<?> first, @NonNull Class<?> second,
      Class<?> third) {
    setAll(first, second, third);
  }

   /**
    * Leaves all fields null, so setFirstAndSecond or setAll must run before the key is compared or
    * hashed.
    */
   public  MultiClassKey() {
  }

  /**
   * Sets the first and second classes in this key.
   */
   public void setFirstAndSecond(@NonNull Class<?> first, @NonNull Class<?> second) {
      setAll(first, second, null);
  }

  /**
   * Sets the first, second and third classes in this key.
   */
   public void setAll(@NonNull Class<?> first, @NonNull Class<?> second,
      Class<?> third) {
    this.first = first;
    this.second = second;
    this.third = third;
  }

  @Override
   public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    MultiClassKey that = (MultiClassKey) o;

    if (!first.equals(that.first)) {
      return false;
    }
    if (!second.equals(that.second)) {
      return false;
    }
    // A key with a null third matches only another key whose third is also null.
    return Util.areEqual(third, that.third);
  }

  @Override
   public int hashCode() {
    int result = first.hashCode();
    result = 31 * result + second.hashCode();
    // A null third adds 0, so two-class keys hash the same way on every call.
    result = 31 * result + (third != null ? third.hashCode() : 0);
    return result;
  }

  @Override
   public String toString() {
    return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
  }
}
