/*
 * Measures wall-clock time in milliseconds with System.currentTimeMillis; a startTime of -1 marks
 * a watch that was never started.
 */
package benchmark;

public class Stopwatch {
  private long startTime = -1;
  private long stopTime = -1;
  private boolean running = false;
  
  
  /**
   * Calling start again restarts timing from now.
   */
  public Stopwatch start() {
    this.startTime = System.currentTimeMillis();
    this.running = true;
    return this;
  }
  
  
  /**
   * Stopping without starting leaves startTime at -1, so the elapsed time stays 0.
   */
  public Stopwatch stop() {
    this.stopTime = System.currentTimeMillis();
    this.running = false;
    return this;
  }
  
  //elaspsed time in milliseconds, 0 if never started
  public long getElapsedTime() {
    if (startTime == -1) {
        return 0;
    }
    long elapsed;
    // While running, the result grows with each call; after stop it is fixed at stopTime minus
    // startTime.
    if (running) {
         elapsed = (System.currentTimeMillis() - startTime);
    }
    else {
        elapsed = (stopTime - startTime);
    }
    return elapsed;
  }
  
  
//elaspsed time in milliseconds
  public  void printElapsedTime() {
    System.out.println(getElapsedTime() + " ms");
  }
  
  public  void printElapsedTimeAndRestart() {
	    System.out.println(getElapsedTime() + " ms");
	    // Restarts timing from now, running again even after stop().
	    startTime = System.currentTimeMillis();
	    stopTime=-1;
	    running = true;
	  }
  
  /**
   * Returns the watch to the never-started state, so getElapsedTime gives 0.
   */
  public Stopwatch reset() {
    startTime = -1;
    stopTime = -1;
    running = false;
    return this;
  }
}
