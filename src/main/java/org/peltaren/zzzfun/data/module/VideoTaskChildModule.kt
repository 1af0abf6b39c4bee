/*
 * Serializable row binding one task module to its download list, with checked and visible flags.
 */
package org.peltaren.zzzfun.data.module

import java.io.Serializable

class VideoTaskChildModule(
        var list: List<DownloadModule>,
        var module: VideoTaskModule,
        var isChecked: Boolean,
        var isVisible: Boolean):Serializable {
}
