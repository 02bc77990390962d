package brinoria.com.kurtineckdesigns.Model;

/**
 * A file read for the shared list in CheckArraylist. Nothing reads its contents yet.
 */
public class ModelFileRead {
}
