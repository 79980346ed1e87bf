/**
 * The process environment, read by name.
 */
public class EnvironmentVariables
{
	/**
	 * The variable's value, or null where it is unset.
	 */
	public Object get(String name)
	{
		return System.getenv(name);
	}
}
