/*
 * Names the two places an image can be picked from, the photo library or the camera.
 */
package com.alvelor.top.screens;

public enum ImagePickerSourceType {
    PHOTO_LIBRARY,
    CAMERA
}
