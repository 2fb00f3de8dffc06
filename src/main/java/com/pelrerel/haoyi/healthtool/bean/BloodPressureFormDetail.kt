/*
 * Holds one blood pressure record, with its readings kept as strings, and makes it Parcelable so
 * it can be passed in a Bundle or Intent.
 */
package com.pelrerel.haoyi.healthtool.bean

import android.os.Parcel
import android.os.Parcelable

data class BloodPressureFormDetail(
    val heartRateValue: String,
    val highPressureValue: String,
    val lowPressureValue: String,
    val recordTime: String,
    val saveTime: String?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel writes them. The first four must be non-null or the
     * !! throws NullPointerException, while saveTime may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()
    )

    /**
     * Keep this write order in step with the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(heartRateValue)
        parcel.writeString(highPressureValue)
        parcel.writeString(lowPressureValue)
        parcel.writeString(recordTime)
        parcel.writeString(saveTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BloodPressureFormDetail> {
        override fun createFromParcel(parcel: Parcel): BloodPressureFormDetail {
            return BloodPressureFormDetail(parcel)
        }

        override fun newArray(size: Int): Array<BloodPressureFormDetail?> {
            return arrayOfNulls(size)
        }
    }
}
