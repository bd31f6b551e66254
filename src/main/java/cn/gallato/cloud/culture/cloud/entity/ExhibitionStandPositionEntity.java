/*
 * Holds a stand position as an id, a label and a selected flag, and flattens itself into a Parcel
 * so it can be passed through Intents and Bundles. writeToParcel and the Parcel constructor must
 * handle the three fields in the same order. CREATOR rebuilds single instances and arrays during
 * unmarshalling. Only selected can change after construction.
 */
package cn.gallato.cloud.culture.cloud.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ExhibitionStandPositionEntity implements Parcelable {
    private String id;
    private String labelName;
    /**
     * The only mutable field, changed through setSelected.
     */
    private boolean selected;

    public ExhibitionStandPositionEntity(String id, String labelName, boolean selected) {
        this.id = id;
        this.labelName = labelName;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public String getLabelName() {
        return labelName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Reads id, labelName, then the selected byte, which is exactly the order writeToParcel writes
     * them. Changing the order in one method without the other would put the label into id and
     * vice versa.
     */
    protected ExhibitionStandPositionEntity(Parcel in) {
        id = in.readString();
        labelName = in.readString();
        // Any nonzero byte means true; writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * Must be a public static field named CREATOR for the Parcelable machinery to find it when
     * unmarshalling.
     */
    public static final Creator<ExhibitionStandPositionEntity> CREATOR = new Creator<ExhibitionStandPositionEntity>() {
        @Override
        public ExhibitionStandPositionEntity createFromParcel(Parcel in) {
            return new ExhibitionStandPositionEntity(in);
        }

        @Override
        public ExhibitionStandPositionEntity[] newArray(int size) {
            return new ExhibitionStandPositionEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(labelName);
        // A Parcel here stores the boolean as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
