package app.reflect;

/**
 * 类型信息的对应接口，用于将 {@link Class} 的对象解析为 {@link TypeInfo} 对象。
 */
public interface TypeInfoProvider {

	/**
	 * 将指定的类型解析为类型信息
	 * 
	 * @param clazz
	 *            需要解析的目标类型。
	 * @return 返回 clazz 对应的类型信息。
	 */
	TypeInfo resolve(Class<?> clazz);
}
