/*
 * Carries up to four category names between screens as a Parcelable, written and read in the fixed
 * order cateName1 to cateName4.
 */
package growingio.entity;

import android.os.Parcel;
import android.os.Parcelable;

/** A product's category path, one name per level from the top. */
public class ProductGoodCatInfoBean implements Parcelable {
    private String cateName1;
    private String cateName2;
    private String cateName3;
    private String cateName4;

    /**
     * Leaves all four levels null until the setters fill them.
     */
    public ProductGoodCatInfoBean() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other shifts each name into the wrong level.
     */
    protected ProductGoodCatInfoBean(Parcel in) {
        cateName1 = in.readString();
        cateName2 = in.readString();
        cateName3 = in.readString();
        cateName4 = in.readString();
    }

    /**
     * Android finds this field by its name to rebuild the bean from a parcel.
     */
    public static final Creator<ProductGoodCatInfoBean> CREATOR = new Creator<ProductGoodCatInfoBean>() {
        @Override
        public ProductGoodCatInfoBean createFromParcel(Parcel in) {
            return new ProductGoodCatInfoBean(in);
        }

        @Override
        public ProductGoodCatInfoBean[] newArray(int size) {
            return new ProductGoodCatInfoBean[size];
        }
    };

    public void setCateName1(String cateName1) {
        this.cateName1 = cateName1;
    }

    public void setCateName2(String cateName2) {
        this.cateName2 = cateName2;
    }

    public void setCateName3(String cateName3) {
        this.cateName3 = cateName3;
    }

    public void setCateName4(String cateName4) {
        this.cateName4 = cateName4;
    }

    @Override
    public int describeContents() {
        // Zero, since the bean holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cateName1);
        dest.writeString(cateName2);
        dest.writeString(cateName3);
        dest.writeString(cateName4);
    }
}
