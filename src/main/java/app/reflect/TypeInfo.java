package app.reflect;

import app.property.PropertyAccessor;

/**
 * 类型信息的抽象，用于对POJO 统一的反射操作扩展。
 */
public interface TypeInfo {

	/**
	 * 获取当前的类型。
	 * 
	 * @return 类型。
	 */
	Class<?> getType();

	/**
	 * 获取当前类型对应的父类类型的类型信息。
	 * 
	 * @return 父类类型的类型信息。
	 */
	TypeInfo getParent();

	/**
	 * 获取当前类型的属性操作对象。
	 * 
	 * @return 属性操作对象的数组。
	 */
	PropertyAccessor[] getProperties();
}
