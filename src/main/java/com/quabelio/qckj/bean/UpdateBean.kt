/*
 * Update info: download url, key and force flag, plus update text; every field is nullable.
 */
package com.quabelio.qckj.bean

class UpdateBean(var andior: Andior? = null, var update: Update? = null) {
    class Andior(var downUrl: String? = null, var key: String? = null, var isForceUpdate: String? = null)

    class Update(var updatetext: String? = null)
}
