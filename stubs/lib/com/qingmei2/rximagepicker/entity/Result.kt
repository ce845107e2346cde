// Stand-in for RxImagePicker's Result (com.qingmei2.rximagepicker, not served by any registry):
// the picked image's content Uri.
package com.qingmei2.rximagepicker.entity

import android.net.Uri

class Result(val uri: Uri)
