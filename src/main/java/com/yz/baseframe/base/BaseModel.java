package com.yz.baseframe.base;

/**
 * Marker of a screen's data source (the Model of a contract).
 */
public interface BaseModel {
}
