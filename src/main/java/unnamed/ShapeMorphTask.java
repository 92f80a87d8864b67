/*
 * Performs one step of a folding-shape effect on a shared PathState, picked by caseId: 0 returns a
 * Paint tinted from tintColor, 1 lays out the fold's guide points, 2 bends basePoints around a
 * cylinder, 3 bends morphPoints and mirrors them across the fold line, and any other value
 * rebuilds the output paths from both point arrays. Every step reads and writes PathState fields
 * in place, so the steps depend on order: case 1 writes pivot, mid, pointE, pointX and pointW,
 * which cases 2 and 3 read, and the last case reads the arrays the bending steps change. Case 0
 * returns the Paint; the others return Unit.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function0;

public final class ShapeMorphTask implements Function0 {
     /**
      * Chooses the step run by invoke; any value outside 0 to 3 falls to the path-rebuilding
      * default.
      */
     public final int caseId;
     /**
      * Shared working state; each step writes its results into this object's points, arrays,
      * matrix and paths.
      */
     public final PathState holder;

     public ShapeMorphTask(PathState holder, int caseId) {
          this.caseId = caseId;
          this.holder = holder;
     }

     @Override
     public final Object invoke() {
          // i starts at 0 and is only advanced inside cases 2 and 3 and the final loop of the
          // default case; since one case runs per call, each of those pair walks starts at index
          // 0.
          int i = 0;
          Unit unit = Unit.INSTANCE;
          PathState pathState = this.holder;
          switch (this.caseId) {
               case 0:
                    Paint paint = new Paint();
                    // colorValues is a 4x5 row-major ColorMatrix array in which indices 4, 9 and
                    // 14 are the red, green and blue offsets. Each becomes that channel's byte of
                    // tintColor times 1 - tintAmount, and the rest of the array keeps its values.
                    // E.g. a red byte of 200 with tintAmount 0.25 gives a red offset of 150.
                    float[] fArr = pathState.colorValues;
                    int i2 = pathState.tintColor;
                    float f = 1.0f - pathState.tintAmount;
                    fArr[4] = ((i2 >> 16) & 255) * f;
                    fArr[9] = ((i2 >> 8) & 255) * f;
                    fArr[14] = (i2 & 255) * f;
                    ColorMatrix colorMatrix = pathState.colorMatrix;
                    // Each call returns a new Paint, but its filter is built from the shared
                    // colorMatrix, which this step overwrites every time.
                    colorMatrix.set(fArr);
                    paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
                    return paint;
               case 1:
                    PointF pointF = pathState.tangentOut;
                    PointF pointF2 = pathState.cornerPoint;
                    PointF pointF3 = pathState.pointD;
                    PointF pointF4 = pathState.pointC;
                    PointF pointF5 = pathState.pointF;
                    PointF pointF6 = pathState.pointB;
                    PointF pointF7 = pathState.pointA;
                    PointF pointF8 = pathState.startPoint;
                    PointF pointF9 = pathState.ctrlA;
                    PointF pointF10 = pathState.pointE;
                    PointF pointF11 = pathState.bottomPoint;
                    PointF pointF12 = pathState.ctrlB;
                    PointF pointF13 = pathState.topPoint;
                    PointF pointF14 = pathState.pointW;
                    PointF pointF15 = pathState.pointV;
                    PointF pointF16 = pathState.pointX;
                    // Ordinals 0 and 1 of the corner mode give a slanted fold computed from
                    // slopes, any other ordinal a vertical fold; Landscape and TopRightCorner are
                    // also checked by name further down.
                    SwipeMode corner = pathState.getCorner();
                    PointF pointF17 = pathState.pivot;
                    PointF pointF18 = pathState.anchor;
                    float f2 = pointF18.x;
                    // pivot takes anchor's x and origin's y; the fold direction below runs from
                    // center toward it.
                    pointF17.x = f2;
                    float f3 = pathState.origin.y;
                    pointF17.y = f3;
                    PointF pointF19 = pathState.center;
                    float f4 = f2 - pointF19.x;
                    float f5 = f3 - pointF19.y;
                    // (f6, f7) is the unit vector from center to pivot; e.g. center (0, 0) and
                    // pivot (3, 4) give a length of 5 and a direction of (0.6, 0.8).
                    float hypot = (float) Math.hypot(f4, f5);
                    float f6 = f4 / hypot;
                    float f7 = f5 / hypot;
                    PointF pointF20 = pathState.mid;
                    float f8 = pointF19.x;
                    // mid starts each call as a copy of center, and the later steps measure
                    // distances from it.
                    pointF20.x = f8;
                    pointF20.y = pointF19.y;
                    // For the slanted ordinals ctrlA sits on the top edge (ordinal 0) or bottom
                    // edge (ordinal 1) and ctrlB on anchor's x column; Interpolations.lerp
                    // receives f7/f6, the direction's rise over run, or -f6/f7, the slope of the
                    // line perpendicular to it.
                    switch (corner.ordinal()) {
                         case 0:
                              float f9 = pointF20.x;
                              float f10 = pointF20.y;
                              float f11 = pointF13.y;
                              pointF9.x = Interpolations.lerp(f10, f11, f7 / f6, f9);
                              pointF9.y = f11;
                              pointF12.x = pointF18.x;
                              pointF12.y = Interpolations.lerp(pointF18.x, pointF20.x, (-f6) / f7, pointF20.y);
                              break;
                         case 1:
                              float f12 = pointF20.x;
                              float f13 = pointF20.y;
                              float f14 = pointF11.y;
                              pointF9.x = Interpolations.lerp(f13, f14, f7 / f6, f12);
                              pointF9.y = f14;
                              pointF12.x = pointF18.x;
                              pointF12.y = Interpolations.lerp(pointF18.x, pointF20.x, (-f6) / f7, pointF20.y);
                              break;
                         default:
                              // Vertical fold: ctrlA and ctrlB lie straight above and below mid,
                              // at the heights of topPoint and bottomPoint.
                              pointF9.x = f8;
                              pointF9.y = pointF13.y;
                              pointF12.x = f8;
                              pointF12.y = pointF11.y;
                              break;
                    }
                    PointF pointF21 = pathState.result;
                    SwipeMode corner2 = pathState.getCorner();
                    // Landscape takes ctrlB as result directly. Otherwise checkCorner writes a
                    // candidate into result and returns a flag; when the flag is false, or
                    // result.y exceeds cornerPoint.y (TopRightCorner) or falls below anchor.y
                    // (other modes), result is recomputed by computeIntersection from cornerPoint
                    // or from anchor respectively, through mid and ctrlA.
                    if (corner2 == SwipeMode.Landscape) {
                         pointF21.x = pointF12.x;
                         pointF21.y = pointF12.y;
                    } else {
                         boolean checkCorner = LineMath.checkCorner(pointF20, pointF9, pointF18, pointF2, pointF21);
                         if (corner2 == SwipeMode.TopRightCorner) {
                              if (!checkCorner || pointF21.y > pointF2.y) {
                                   LineMath.computeIntersection(pointF2.x, pointF2.y, pointF20.x, pointF20.y, pointF9.x, pointF9.y, pointF21);
                              }
                         } else if (!checkCorner || pointF21.y < pointF18.y) {
                              LineMath.computeIntersection(pointF18.x, pointF18.y, pointF20.x, pointF20.y, pointF9.x, pointF9.y, pointF21);
                         }
                    }
                    // pointV, pointX and pointW step out from mid along the direction by progress,
                    // progress times pi/2 and progress times pi; with progress 10, mid (0, 0) and
                    // direction (0.6, 0.8) they land at (6, 8), about (9.42, 12.57) and about
                    // (18.85, 25.13).
                    pointF15.x = (f6 * pathState.getProgress()) + pointF20.x;
                    pointF15.y = (pathState.getProgress() * f7) + pointF20.y;
                    pointF16.x = (float) (pointF20.x + (pathState.getProgress() * f6 * 0.5d * 3.141592653589793d));
                    pointF16.y = (float) ((pathState.getProgress() * f7 * 0.5d * 3.141592653589793d) + pointF20.y);
                    pointF14.x = (float) (pointF20.x + (pathState.getProgress() * f6 * 3.141592653589793d));
                    pointF14.y = (float) (pointF20.y + (pathState.getProgress() * f7 * 3.141592653589793d));
                    // Each of pointV, pointX and pointW gets a pair of edge points: pointA/pointB,
                    // pointE/pointF and pointC/pointD. For vertical folds these are the point's x
                    // on the top and bottom edges and startPoint is anchor; for ordinal 0 the
                    // first of each pair lies on the top edge, for ordinal 1 on the bottom edge,
                    // the second always on anchor's x column, and startPoint is anchor or
                    // cornerPoint respectively.
                    int ordinal2 = corner.ordinal();
                    if (ordinal2 != 0) {
                         if (ordinal2 != 1) {
                              pointF8.x = pointF18.x;
                              pointF8.y = pointF18.y;
                              pointF7.x = pointF15.x;
                              pointF7.y = pointF13.y;
                              pointF6.x = pointF15.x;
                              pointF6.y = pointF11.y;
                              pointF10.x = pointF16.x;
                              pointF10.y = pointF13.y;
                              pointF5.x = pointF16.x;
                              pointF5.y = pointF11.y;
                              pointF4.x = pointF14.x;
                              pointF4.y = pointF13.y;
                              pointF3.x = pointF14.x;
                              pointF3.y = pointF11.y;
                         } else {
                              pointF8.x = pointF2.x;
                              pointF8.y = pointF2.y;
                              float f15 = pointF15.x;
                              float f16 = pointF15.y;
                              float f17 = pointF11.y;
                              pointF7.x = Interpolations.lerp(f16, f17, f7 / f6, f15);
                              pointF7.y = f17;
                              float f18 = pointF18.x;
                              float f19 = pointF15.x;
                              pointF6.x = f18;
                              pointF6.y = Interpolations.lerp(f18, f19, (-f6) / f7, pointF15.y);
                              float f20 = pointF16.x;
                              float f21 = pointF16.y;
                              float f22 = pointF11.y;
                              pointF10.x = Interpolations.lerp(f21, f22, f7 / f6, f20);
                              pointF10.y = f22;
                              float f23 = pointF18.x;
                              float f24 = pointF16.x;
                              pointF5.x = f23;
                              pointF5.y = Interpolations.lerp(f23, f24, (-f6) / f7, pointF16.y);
                              float f25 = pointF14.x;
                              float f26 = pointF14.y;
                              float f27 = pointF11.y;
                              pointF4.x = Interpolations.lerp(f26, f27, f7 / f6, f25);
                              pointF4.y = f27;
                              float f28 = pointF18.x;
                              float f29 = pointF14.x;
                              pointF3.x = f28;
                              pointF3.y = Interpolations.lerp(f28, f29, (-f6) / f7, pointF14.y);
                         }
                    } else {
                         pointF8.x = pointF18.x;
                         pointF8.y = pointF18.y;
                         float f30 = pointF15.x;
                         float f31 = pointF15.y;
                         float f32 = pointF13.y;
                         pointF7.x = Interpolations.lerp(f31, f32, f7 / f6, f30);
                         pointF7.y = f32;
                         float f33 = pointF18.x;
                         float f34 = pointF15.x;
                         pointF6.x = f33;
                         pointF6.y = Interpolations.lerp(f33, f34, (-f6) / f7, pointF15.y);
                         float f35 = pointF16.x;
                         float f36 = pointF16.y;
                         float f37 = pointF13.y;
                         pointF10.x = Interpolations.lerp(f36, f37, f7 / f6, f35);
                         pointF10.y = f37;
                         float f38 = pointF18.x;
                         float f39 = pointF16.x;
                         pointF5.x = f38;
                         pointF5.y = Interpolations.lerp(f38, f39, (-f6) / f7, pointF16.y);
                         float f40 = pointF14.x;
                         float f41 = pointF14.y;
                         float f42 = pointF13.y;
                         pointF4.x = Interpolations.lerp(f41, f42, f7 / f6, f40);
                         pointF4.y = f42;
                         float f43 = pointF18.x;
                         float f44 = pointF14.x;
                         pointF3.x = f43;
                         pointF3.y = Interpolations.lerp(f43, f44, (-f6) / f7, pointF14.y);
                    }
                    // Mirror the start point across the line through pointE and pointX.
                    float f45 = pointF8.x;
                    float f46 = pointF8.y;
                    float f47 = pointF10.x;
                    float f48 = pointF10.y;
                    float f49 = pointF16.x;
                    float f50 = pointF16.y;
                    float f51 = f49 - f47;
                    float f52 = f50 - f48;
                    // f53 is the squared length of segment pointE to pointX; the start point is
                    // projected onto that line, projection being the fraction along it, and twice
                    // the foot minus the start is the mirror image. E.g. pointE (0, 0), pointX (0,
                    // 10) and start (3, 4) give f53 100, projection 0.4, foot (0, 4) and mirror
                    // (-3, 4). A zero-length segment yields (0, 0).
                    float f53 = (f52 * f52) + (f51 * f51);
                    Float valueOf = Float.valueOf(0.0f);
                    Pair pageLoadEntry;
                    if (f53 == 0.0f) {
                         pageLoadEntry = new Pair(valueOf, valueOf);
                    } else {
                         float projection = ((f52 * (f46 - f48)) + (f51 * (f45 - f47))) / f53;
                         pageLoadEntry = new Pair(Float.valueOf((((f51 * projection) + f47) * 2.0f) - f45), Float.valueOf((((projection * f52) + f48) * 2.0f) - f46));
                    }
                    // tangentOut is the only point this mirroring writes; the Pair just carries
                    // the two coordinates.
                    pointF.x = ((Number) pageLoadEntry.getFirst()).floatValue();
                    pointF.y = ((Number) pageLoadEntry.getSecond()).floatValue();
                    return unit;
               case 2:
                    float[] fArr2 = pathState.basePoints;
                    // basePoints is passed to fillPoints before bending, and the loop below then
                    // overwrites it in place.
                    pathState.fillPoints(fArr2);
                    PointF pointF22 = pathState.pivot;
                    float f54 = pointF22.x;
                    PointF pointF23 = pathState.mid;
                    float f55 = f54 - pointF23.x;
                    float f56 = pointF22.y - pointF23.y;
                    float hypot2 = (float) Math.hypot(f55, f56);
                    float f57 = f55 / hypot2;
                    // (f57, f58) is the unit vector from mid to pivot, the same fold direction
                    // case 1 used as long as mid and pivot are unchanged since then.
                    float f58 = f56 / hypot2;
                    float f59 = pointF23.x;
                    float f60 = pointF23.y;
                    // getProgressionLastElement(0, length - 1, 2) is the last even index, e.g. 8
                    // for a length of 10, and -1 for an empty array, which skips the loop; the
                    // walk treats the array as x, y pairs.
                    int progressionLast = ProgressionUtilKt.getProgressionLastElement(0, fArr2.length - 1, 2);
                    if (progressionLast >= 0) {
                         while (true) {
                              int i3 = i + 1;
                              float f61 = fArr2[i];
                              float f62 = fArr2[i + 1];
                              float f63 = f61 - f59;
                              float f64 = f62 - f60;
                              // f65 is the point's distance from mid along the fold direction, f66
                              // its signed offset across it along (-f58, f57).
                              float f65 = (f64 * f58) + (f63 * f57);
                              float f66 = (f64 * f57) + ((-f63) * f58);
                              // Points past the fold line are wrapped around a cylinder.
                              if (!(f65 < 0.0f)) {
                                   // A point at distance f65 of 0 or more is wrapped onto a
                                   // cylinder of radius progress: f65 becomes the angle
                                   // f65/progress and the new distance progress times sin(angle),
                                   // held at progress once the angle reaches pi/2, while the
                                   // across offset is kept. E.g. progress 10 and f65 5 give angle
                                   // 0.5 and a new distance of about 4.79. Points with f65 below 0
                                   // are left unchanged.
                                   float progress = f65 / pathState.getProgress();
                                   float sin = progress < 1.5707964f ? pathState.getProgress() * ((float) Math.sin(progress)) : pathState.getProgress();
                                   // Rebuilds the point as mid plus the new distance along the
                                   // direction plus the kept offset along the perpendicular.
                                   fArr2[i] = (sin * f57) + f59 + ((-f66) * f58);
                                   fArr2[i3] = (f57 * f66) + ((sin * f58) + f60);
                              }
                              if (i == progressionLast) {
                                   return unit;
                              }
                              i += 2;
                         }
                    }
                    return unit;
               case 3:
                    PointF pointF24 = pathState.pointX;
                    float f67 = pointF24.x;
                    PointF pointF25 = pathState.pointE;
                    float hypot3 = (float) Math.hypot(f67 - pointF25.x, pointF24.y - pointF25.y);
                    float f68 = (pointF24.x - pointF25.x) / hypot3;
                    // (f68, f69) is the unit vector from pointE to pointX, the fold line laid out
                    // by case 1.
                    float f69 = (pointF24.y - pointF25.y) / hypot3;
                    // Reflection matrix about the line through pointE and pointX.
                    float[] fArr3 = pathState.matrixValues;
                    float f70 = 2 * f68;
                    float f71 = 1 - (f68 * f70);
                    fArr3[0] = -f71;
                    float f72 = f69 * f70;
                    fArr3[3] = f72;
                    fArr3[1] = f72;
                    fArr3[4] = f71;
                    Matrix matrix = pathState.matrix;
                    matrix.reset();
                    matrix.setValues(fArr3);
                    // Translating by -pointX before and by +pointX after moves the reflection's
                    // center to pointX, so points on the fold line map to themselves.
                    float f73 = -pointF24.x;
                    float f74 = -pointF24.y;
                    matrix.preTranslate(f73, f74);
                    matrix.postTranslate(-f73, -f74);
                    // morphPoints is passed to fillPoints and bent as in case 2, but from pointW
                    // and along the direction from pivot to mid, opposite to case 2's direction.
                    float[] fArr4 = pathState.morphPoints;
                    pathState.fillPoints(fArr4);
                    PointF pointF26 = pathState.mid;
                    float f75 = pointF26.x;
                    PointF pointF27 = pathState.pivot;
                    float f76 = f75 - pointF27.x;
                    float f77 = pointF26.y - pointF27.y;
                    float hypot4 = (float) Math.hypot(f76, f77);
                    float f78 = f76 / hypot4;
                    float f79 = f77 / hypot4;
                    PointF pointF28 = pathState.pointW;
                    float f80 = pointF28.x;
                    float f81 = pointF28.y;
                    int progressionLast2 = ProgressionUtilKt.getProgressionLastElement(0, fArr4.length - 1, 2);
                    if (progressionLast2 >= 0) {
                         while (true) {
                              int i4 = i + 1;
                              float f82 = fArr4[i];
                              float f83 = fArr4[i + 1];
                              float f84 = f82 - f80;
                              float f85 = f83 - f81;
                              float f86 = (f85 * f79) + (f84 * f78);
                              float f87 = (f85 * f78) + ((-f84) * f79);
                              // Same cylinder wrap as case 2: points with f86 of 0 or more get
                              // distance progress times sin(f86/progress), held at progress past
                              // pi/2, and keep their offset f87.
                              if (!(f86 < 0.0f)) {
                                   float progress2 = f86 / pathState.getProgress();
                                   float sin2 = progress2 < 1.5707964f ? pathState.getProgress() * ((float) Math.sin(progress2)) : pathState.getProgress();
                                   fArr4[i] = (sin2 * f78) + f80 + ((-f87) * f79);
                                   fArr4[i4] = (f78 * f87) + ((sin2 * f79) + f81);
                              }
                              if (i == progressionLast2) {
                                   break;
                              }
                              i += 2;
                         }
                    }
                    // Every point, bent or not, is then mirrored across the fold line in place.
                    matrix.mapPoints(fArr4);
                    return unit;
               default:
                    Path path = pathState.pathA;
                    Path path2 = pathState.pathB;
                    Path path3 = pathState.pathC;
                    Path path4 = pathState.pathD;
                    Path path5 = pathState.pathE;
                    Path path6 = pathState.pathF;
                    // morphPoints and basePoints are read as rows of frameIndex + 1 points, that
                    // is 2(frameIndex + 1) floats per row, and pointsPerCurve picks the row that
                    // tmpC and tmpG copy. Each source array is split into four edges that feed
                    // BookKeys.interpolate.
                    int i5 = pathState.pointsPerCurve;
                    float[] fArr5 = pathState.tmpA;
                    float[] fArr6 = pathState.tmpB;
                    int i6 = pathState.frameIndex;
                    float[] fArr7 = pathState.tmpC;
                    float[] fArr8 = pathState.morphPoints;
                    float[] fArr9 = pathState.tmpD;
                    // tmpD copies the opening pairs of morphPoints, as many as it holds.
                    int progressionLast3 = ProgressionUtilKt.getProgressionLastElement(0, fArr9.length - 1, 2);
                    if (progressionLast3 >= 0) {
                         for (int i7 = 0; ; i7 += 2) {
                              fArr9[i7] = fArr8[i7];
                              fArr9[i7 + 1] = fArr8[i7 + 1];
                              if (i7 == progressionLast3) {
                                   break;
                              }
                         }
                    }
                    int progressionLast4 = ProgressionUtilKt.getProgressionLastElement(0, fArr7.length - 1, 2);
                    if (progressionLast4 >= 0) {
                         for (int i8 = 0; ; i8 += 2) {
                              // tmpC copies from float offset (frameIndex + 1) times
                              // pointsPerCurve times 2, the start of row pointsPerCurve; e.g.
                              // frameIndex 2 and pointsPerCurve 3 start it at float 18.
                              int i9 = ((i6 + 1) * i5) * 2;
                              fArr7[i8] = fArr8[i8 + i9];
                              fArr7[i8 + 1] = fArr8[i8 + 1 + i9];
                              if (i8 == progressionLast4) {
                                   break;
                              }
                         }
                    }
                    int progressionLast5 = ProgressionUtilKt.getProgressionLastElement(0, fArr6.length - 1, 2);
                    if (progressionLast5 >= 0) {
                         for (int i10 = 0; ; i10 += 2) {
                              // tmpB takes every (frameIndex + 1)-th pair starting at pair 0, the
                              // first column; with frameIndex 2 it reads pairs 0, 3, 6 and onward.
                              int i11 = (i6 + 1) * i10;
                              fArr6[i10] = fArr8[i11];
                              fArr6[i10 + 1] = fArr8[i11 + 1];
                              if (i10 == progressionLast5) {
                                   break;
                              }
                         }
                    }
                    int progressionLast6 = ProgressionUtilKt.getProgressionLastElement(0, fArr5.length - 1, 2);
                    if (progressionLast6 >= 0) {
                         for (int i12 = 0; ; i12 += 2) {
                              // tmpA takes the same stride starting at pair frameIndex, the last
                              // column; with frameIndex 2 it reads pairs 2, 5, 8 and onward.
                              int i13 = (2 * i6) + ((i6 + 1) * i12);
                              fArr5[i12] = fArr8[i13];
                              fArr5[i12 + 1] = fArr8[i13 + 1];
                              if (i12 == progressionLast6) {
                                   break;
                              }
                         }
                    }
                    // pathF and the four morph edges, in the order first row, row pointsPerCurve,
                    // first column, last column, go to BookKeys.interpolate.
                    BookKeys.interpolate(path6, fArr9, fArr7, fArr6, fArr5);
                    float[] fArr10 = pathState.tmpE;
                    float[] fArr11 = pathState.tmpF;
                    float[] fArr12 = pathState.tmpG;
                    float[] fArr13 = pathState.basePoints;
                    float[] fArr14 = pathState.tmpH;
                    // The same four-edge split is repeated for basePoints into tmpH, tmpG, tmpF
                    // and tmpE.
                    int progressionLast7 = ProgressionUtilKt.getProgressionLastElement(0, fArr14.length - 1, 2);
                    if (progressionLast7 >= 0) {
                         for (int i14 = 0; ; i14 += 2) {
                              fArr14[i14] = fArr13[i14];
                              fArr14[i14 + 1] = fArr13[i14 + 1];
                              if (i14 == progressionLast7) {
                                   break;
                              }
                         }
                    }
                    int progressionLast8 = ProgressionUtilKt.getProgressionLastElement(0, fArr12.length - 1, 2);
                    if (progressionLast8 >= 0) {
                         for (int i15 = 0; ; i15 += 2) {
                              int i16 = ((i6 + 1) * i5) * 2;
                              fArr12[i15] = fArr13[i15 + i16];
                              fArr12[i15 + 1] = fArr13[i15 + 1 + i16];
                              if (i15 == progressionLast8) {
                                   break;
                              }
                         }
                    }
                    int progressionLast9 = ProgressionUtilKt.getProgressionLastElement(0, fArr11.length - 1, 2);
                    if (progressionLast9 >= 0) {
                         for (int i17 = 0; ; i17 += 2) {
                              int i18 = (i6 + 1) * i17;
                              fArr11[i17] = fArr13[i18];
                              fArr11[i17 + 1] = fArr13[i18 + 1];
                              if (i17 == progressionLast9) {
                                   break;
                              }
                         }
                    }
                    int progressionLast10 = ProgressionUtilKt.getProgressionLastElement(0, fArr10.length - 1, 2);
                    if (progressionLast10 >= 0) {
                         while (true) {
                              int i19 = (2 * i6) + ((i6 + 1) * i);
                              fArr10[i] = fArr13[i19];
                              fArr10[i + 1] = fArr13[i19 + 1];
                              if (i == progressionLast10) {
                                   break;
                              }
                              i += 2;
                         }
                    }
                    // pathE is built from the basePoints edges in the same way.
                    BookKeys.interpolate(path5, fArr14, fArr12, fArr11, fArr10);
                    // pathD and pathC receive copies of pathE and pathA a copy of pathF, each
                    // reset first so nothing from the previous run remains.
                    path4.reset();
                    path4.addPath(path5);
                    path.reset();
                    path.addPath(path6);
                    System.nanoTime();
                    path3.reset();
                    path3.addPath(path5);
                    System.nanoTime();
                    System.nanoTime();
                    // pathB ends as resultPath with pathD cut out, via Path.op DIFFERENCE.
                    path2.reset();
                    path2.addPath(pathState.resultPath);
                    path2.op(path4, Path.Op.DIFFERENCE);
                    System.nanoTime();
                    return unit;
          }
     }
}
