/*
 * Uploads a local image file as a single multipart part and returns the awaited response, whose
 * data is a String.
 */
package org.peltaren.zzzfun.data.remote

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.peltaren.zzzfun.http.response.BaseResponse

internal suspend fun uploadImage(file: File): BaseResponse<String> {
    val api = HttpRequestManager.service
    // create RequestBody instance from file
    val requestFile = RequestBody.create(MediaType.parse("image/*"), file)

    val body = MultipartBody.Part.createFormData("pic", file.name, requestFile)
    val uploadImg = api.uploadImg(body)
    return HttpRequestManager.await(uploadImg)
}
