/*
 * A plain data holder for one row of the clear-message table, carrying the row id, a type (good or
 * bad), a number within that type and a checked flag. ClearMessageDao fills and reads it, and
 * DBHelper uses its constants when seeding rows.
 */
package app_config.blue_sky.co.jp;

public class ClearMessage {

  public static final int MESSAGE_TYPE_GOOD = 0;
  public static final int MESSAGE_TYPE_BAD = 1;


  public static final int MESSAGE_CHECK_OFF = 0;
  public static final int MESSAGE_CHECK_ON = 1;

  /**
   * Holds MESSAGE_CHECK_OFF or MESSAGE_CHECK_ON; the setter accepts any int, and seeded rows start
   * at MESSAGE_CHECK_OFF.
   */
  private int message_check;

  private int id;

  private int message_type;

  private int message_number;



  public void setMessage_check(int message_check) {
    this.message_check = message_check;
  }

  public int getMessage_check() {
    return message_check;
  }



  public void setId(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }

  public void setMessage_type(int message_type) {
    this.message_type = message_type;
  }

  public int getMessage_type() {
    return message_type;
  }

  public void setMessage_number(int message_number) {
    this.message_number = message_number;
  }

  public int getMessage_number() {
    return message_number;
  }
}
