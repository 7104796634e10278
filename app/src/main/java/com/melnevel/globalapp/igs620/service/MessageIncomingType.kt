/*
 * Lists four messaging apps: WeChat, QQ, WhatsApp and LINE.
 */
package com.melnevel.globalapp.igs620.service

enum class MessageIncomingType {
    WeChat,
    QQ,
    WhatsApp,
    LINE
}
