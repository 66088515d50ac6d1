package com.tencent.teg.util;

/**
 * Logger skips this class's stack frames, as it does its own, when it names a message's caller.
 */
final class LoggerHelper {
}
