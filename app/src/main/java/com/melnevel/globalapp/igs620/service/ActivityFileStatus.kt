/*
 * Lists the download and upload states of an activity file, including error and cancelled states.
 */
package com.melnevel.globalapp.igs620.service

public enum class ActivityFileStatus
{
NotStart,
Downloading,
DownloadError,
Uploading,
UploadError,
Uploaded,
Cancelled,
}
