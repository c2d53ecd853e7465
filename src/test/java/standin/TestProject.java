package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Test helper: a temporary project, and the launcher run in-process with its output captured. */
public final class TestProject
{
  public static int status;

  /** A temp project holding the given files: a relative path, then its content, and so on. */
  public static File dir(String... pathThenContent) throws IOException
  {
    File dir = Files.createTempDirectory("xmlprj").toFile();
    for (int i = 0; i + 1 < pathThenContent.length; i += 2)
      write(new File(dir, pathThenContent[i]), pathThenContent[i + 1]);
    return dir;
  }

  public static void write(File f, String content) throws IOException
  {
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
  }

  public static String read(File f) throws IOException
  {
    return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
  }

  /** Runs the launcher with these arguments; returns what it printed, and sets status. */
  public static String run(String... args)
  {
    PrintStream out = System.out, err = System.err;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    PrintStream capture = new PrintStream(buf, true);
    System.setOut(capture);
    System.setErr(capture);
    try
    {
      status = Launcher.run(args);
    }
    finally
    {
      System.setOut(out);
      System.setErr(err);
    }
    return buf.toString();
  }
}
