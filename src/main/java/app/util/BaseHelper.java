package app.util;

/**
 * 工具类基础抽象类
 *
 */
abstract class BaseHelper {
    
}
