package MyGame;

public final class GameConfig
{
	public static void setMode(int newMode)
	{
		GameConfig.mode = newMode;
	}

	/**
	 * Reads one record per level, keyed "level_lock" plus the index, e.g. level_lock2.
	 */
	public static void loadLevelLocks()
	{
		// Load saved locks
		for (int i = 0; i < GameConfig.levelCount; i++)
		{
			String levelLockSave = SaveStore.readRecord("level_lock" + i).trim();

			if (i == 0) // first level is always unlocked to start!
			{
				GameConfig.levelUnlocked[i] = 1;
			}
			else
			{
				if (levelLockSave.equals("1"))
				{
					try
					{
						GameConfig.levelUnlocked[i] = 1;
					}
					catch (Exception e)
					{
					}
				}
				else
				{
					GameConfig.levelUnlocked[i] = 0;
				}
			}
		}
	}

	// Game options

	public static int levelCount = 3;
	// mode: 0 time, 1 moves, 2 endless
	public static int mode = 0;
	/**
	 * Sized once from levelCount when the class loads; changing levelCount later does not resize
	 * it.
	 */
	public static int[] levelUnlocked = new int[GameConfig.levelCount];
	public static int levelTotal = 3;
}
